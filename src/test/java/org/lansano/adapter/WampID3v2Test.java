/*
 * Checks that values set through the Wamp adapter's id3v2 view read back unchanged, and that
 * disabling the tag removes it from the written file. setUp() makes a fresh Wamp for each test
 * over a temporary copy of a sample MP3. Most tests call enableID3v2Tag() first and then pass one
 * field through a setter and its getter.
 */
package org.lansano.adapter;

import java.io.File;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.lansano.MP3File;

public class WampID3v2Test extends TestCase {

	Wamp amp;

	private File copy;

	/**
	 * The year round-trip uses 0.
	 */
	private static final int testIntValue = 0;

	private static final String testStringValue = "WINAMP Teststring";

	private int trackValue = 7;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// update() writes the file, so the tests work on a copy.
		this.copy = File.createTempFile("wamp", ".mp3");
		this.copy.deleteOnExit();
		// The sample is written to the temporary file, so writes from update() leave the sample
		// itself unchanged.
		new MP3File("test_data/winampfileinfo/TestMP3.mp3").writeToDisk(this.copy);
		this.amp = new Wamp(new MP3File(this.copy.getPath()));
	}

	/*
	 * Test method for 'org.lansano.adapter.Wamp.enableID3v2Tag()'
	 */
	public void testEnableID3v2Tag() {
		// Enabling puts a new empty tag in place of any tag the sample had, so the assertions only
		// see values the test itself sets.
		this.amp.enableID3v2Tag();
		Assert.assertNotNull(this.amp.v2);
		// Disabling only marks the tag; it stays in v2 until update() drops it and writes the
		// file.
		this.amp.disableID3v2Tag();
		this.amp.update();
		Assert.assertNull(this.amp.v2);
		// Reading the copy again shows that the removal reached the disk, not just the adapter.
		Assert.assertFalse(new MP3File(this.copy.getPath()).hasID3v2());
	}

	public void testV2Album() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setAlbum(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getAlbum());
	}

	public void testV2Artist() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setArtist(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getArtist());
	}

	public void testV2Comment() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setComment(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getComment());
	}

	public void testV2Composer() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setComposer(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getComposer());
	}

	public void testV2Copyright() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setCopyright(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getCopyright());
	}

	public void testV2EncodedBy() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setEncodedBy(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getEncodedBy());
	}

	/*
	 * Testfunction of the TCON Frame
	 */
	public void testV2Genre() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setGenre(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getGenre());
	}

	public void testV2OrigArtist() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setOrigArtist(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getOrigArtist());
	}

	public void testV2Title() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setTitle(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getTitle());
	}

	public void testV2Track() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setTrack(this.trackValue);
		Assert.assertEquals(this.trackValue, this.amp.v2.getTrack());
	}

	public void testV2URL() {
		this.amp.enableID3v2Tag();
		// getURL() reads back the WXXX frame that setURL() created. It returns the frame's URL as
		// ASCII text or, when that URL is null, the frame's description.
		this.amp.v2.setURL(testStringValue);
		Assert.assertEquals(testStringValue, this.amp.v2.getURL());
	}

	public void testV2Year() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setYear(testIntValue);
		Assert.assertEquals(testIntValue, this.amp.v2.getYear());
	}
}
