/*
 * Tests MP3File and its tag classes against a sample file: reading both tags and the MPEG header,
 * writing a changed copy and reading it back, parsing a patched 2.4 tag and an untagged file, and
 * an unreadable path. Every write goes to a temp file that setUp creates and tearDown deletes, so
 * the sample stays unchanged.
 */
package org.lansano;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

public class MP3FileTest extends TestCase {

	private static final String TEST_FILE = "test_data/winampfileinfo/TestMP3.mp3";

	private File copy;

	protected void setUp() throws Exception {
		super.setUp();
		this.copy = File.createTempFile("copy", ".mp3");
	}

	protected void tearDown() throws Exception {
		this.copy.delete();
		super.tearDown();
	}

	/**
	 * The values the tagging tool wrote into both tags, and the MPEG header of the encoder.
	 */
	public void testRead() {
		MP3File file = new MP3File(TEST_FILE);
		Id3v2Tag v2 = file.getID3v2();
		Assert.assertEquals("Test Title", v2.getTitle());
		Assert.assertEquals("Test Artist", v2.getArtist());
		Assert.assertEquals("Test Album", v2.getAlbum());
		// ID3v2 keeps the genre as the raw TCON text, while ID3v1 stores the number, 17 below.
		Assert.assertEquals("(17)", v2.getGenre());
		Assert.assertEquals("A test comment", v2.getComment());
		Assert.assertEquals(7, v2.getTrack());
		Assert.assertEquals(2003, v2.getYear());
		Id3FrameWXXX url = (Id3FrameWXXX) v2.getFrame("WXXX");
		Assert.assertEquals("homepage", url.getDescription());
		Assert.assertEquals("http://example.org/test", url.getURL().toString());
		Id3v1Tag v1 = file.getID3v1();
		Assert.assertEquals("Test Title", v1.getTitle());
		Assert.assertEquals("Test Artist", v1.getArtist());
		Assert.assertEquals("Test Album", v1.getAlbum());
		Assert.assertEquals(2003, v1.getYear());
		Assert.assertEquals("A test comment", v1.getComment());
		Assert.assertEquals(7, v1.getTrack());
		Assert.assertEquals(17, v1.getGenre());
		MPEGInfo mpeg = file.getMPEGInfo();
		Assert.assertEquals("1", mpeg.getVersion());
		Assert.assertEquals(3, mpeg.getLayer());
		Assert.assertEquals(64, mpeg.getBitrate());
		Assert.assertEquals(44100, mpeg.getSamplingRate());
		Assert.assertEquals("mono", mpeg.getChannelMode());
	}

	/**
	 * Set fields come back from a written copy, a non-Latin-1 title too, with the frames not
	 * interpreted and the audio bytes unchanged.
	 */
	public void testWriteAndReadBack() throws Exception {
		MP3File file = new MP3File(TEST_FILE);
		// These characters lie outside ISO-8859-1, so encodingFor picks UTF-16 and the round trip
		// exercises that encoding.
		String title = "\u041f\u0435\u0441\u043d\u044f \u6771\u4eac";
		file.getID3v2().setTitle(title);
		file.getID3v2().setComment("New comment");
		file.getID3v2().setTrack(12);
		file.getID3v1().setAlbum("New Album");
		// With track 0, toBytes keeps all 30 comment bytes and writes no track byte, so the old
		// comment reads back whole.
		file.getID3v1().setTrack(0);
		file.writeToDisk(this.copy);

		MP3File back = new MP3File(this.copy.getPath());
		Assert.assertEquals(title, back.getID3v2().getTitle());
		Assert.assertEquals("New comment", back.getID3v2().getComment());
		Assert.assertEquals(12, back.getID3v2().getTrack());
		Assert.assertEquals("Test Artist", back.getID3v2().getArtist());
		Assert.assertEquals("http://example.org/test", ((Id3FrameWXXX) back.getID3v2().getFrame("WXXX")).getURL().toString());
		Assert.assertEquals("New Album", back.getID3v1().getAlbum());
		Assert.assertEquals(0, back.getID3v1().getTrack());
		Assert.assertEquals("A test comment", back.getID3v1().getComment());
		// Audio is found through the written tag's size at offset 6, so this also checks that
		// header.
		Assert.assertTrue(Arrays.equals(audio(TEST_FILE), audio(this.copy.getPath())));
	}

	/**
	 * The bytes between the ID3v2 and the ID3v1 tag.
	 */
	private static byte[] audio(final String path) throws Exception {
		byte[] data = Files.readAllBytes(new File(path).toPath());
		// Assumes an ID3v2 tag without footer at the start and a 128-byte ID3v1 tag at the end.
		return Arrays.copyOfRange(data, Id3v2Tag.syncsafe(data, 6) + 10, data.length - 128);
	}

	/**
	 * A 2.4 tag keeps its version and its syncsafe frame sizes; a file without tags reads as such.
	 */
	public void testVersion24AndUntagged() throws Exception {
		// Only the bytes between the tags are written, so neither tag is found but the MPEG header
		// scan still succeeds.
		Files.write(this.copy.toPath(), audio(TEST_FILE));
		MP3File untagged = new MP3File(this.copy.getPath());
		Assert.assertFalse(untagged.hasID3v1() || untagged.hasID3v2());
		Assert.assertTrue(untagged.hasMPEGInfo());

		Id3v2Tag tag = new Id3v2Tag();
		char[] longText = new char[200];
		Arrays.fill(longText, 'x');
		tag.setTitle(new String(longText));
		byte[] bytes = tag.toBytes();
		// Changing only the version makes frame sizes read as syncsafe, hence the size bytes
		// patched next.
		bytes[3] = 4;
		// 201 bytes of body: syncsafe 0x01 0x49, where 2.3 would write 0x00 0xC9
		bytes[16] = 1;
		bytes[17] = 0x49;
		Assert.assertEquals(new String(longText), new Id3v2Tag(bytes).getTitle());
		Assert.assertEquals(4, new Id3v2Tag(bytes).toBytes()[3]);
		// Byte-for-byte equality shows that toBytes writes syncsafe frame sizes for version 4.
		Assert.assertTrue(Arrays.equals(bytes, new Id3v2Tag(bytes).toBytes()));
	}

	public void testUnreadableFileIsNamed() {
		try {
			new MP3File("test_data/missing.mp3");
			Assert.fail();
		} catch (RuntimeException e) {
			// The IOException comes back wrapped in a RuntimeException whose message includes the
			// path.
			Assert.assertTrue(e.getMessage().indexOf("test_data/missing.mp3") >= 0);
		}
	}
}
