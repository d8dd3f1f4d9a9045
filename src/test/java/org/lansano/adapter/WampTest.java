package org.lansano.adapter;

import java.io.File;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.lansano.MP3File;

public class WampTest extends TestCase {
	private Wamp amp;

	private File copy;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// update() writes the file, so the tests work on a copy.
		this.copy = File.createTempFile("wamp", ".mp3");
		this.copy.deleteOnExit();
		new MP3File("test_data/winampfileinfo/TestMP3.mp3").writeToDisk(this.copy);
		this.amp = new Wamp(new MP3File(this.copy.getPath()));
	}

	/**
	 * A value set on one side is found on the other after the copy.
	 */
	public void testCopyToId3v1() {
		this.amp.v2.setArtist("Copied Artist");
		this.amp.copyToId3v1();
		Assert.assertEquals("Copied Artist", this.amp.v1.getArtist());
	}

	public void testCopyToId3v2() {
		this.amp.v1.setTrack(3);
		this.amp.copyFromId3v1();
		Assert.assertEquals(3, this.amp.v2.getTrack());
	}

	/**
	 * A newly enabled v2 tag and a disabled v1 tag reach the file on update().
	 */
	public void testUpdate() {
		this.amp.enableID3v2Tag();
		this.amp.v2.setTitle("New Tag");
		this.amp.disableID3v1Tag();
		this.amp.update();
		MP3File written = new MP3File(this.copy.getPath());
		Assert.assertEquals("New Tag", written.getID3v2().getTitle());
		Assert.assertFalse(written.hasID3v1());
	}
}
