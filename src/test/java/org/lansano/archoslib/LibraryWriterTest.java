/*
 * These tests write MP3 copies with chosen tags into a fresh temporary directory, run
 * LibraryWriter over it and decode the resulting lib.jbm to check the lists and songs it holds.
 * The decoding helpers read a little-endian header of ints whose entries give section offsets.
 * List records and file records are 12 bytes each. Offsets stored in those records are relative to
 * the start of their section.
 */
package org.lansano.archoslib;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.lansano.Id3v2Tag;
import org.lansano.MP3File;

public class LibraryWriterTest extends TestCase {

	/**
	 * Recreated for every test by setUp, and removed with all its contents by tearDown.
	 */
	private File root;

	/**
	 * Set only by testWrite, after the writer has finished; the helpers below read from it.
	 */
	private ByteBuffer lib;

	protected void setUp() throws Exception {
		super.setUp();
		this.root = Files.createTempDirectory("library").toFile();
	}

	protected void tearDown() throws Exception {
		// Files.walk lists a directory before its children, so reversing the order deletes
		// children first and lets each directory be empty when it is removed.
		Files.walk(this.root.toPath()).sorted(java.util.Collections.reverseOrder()).forEach(p -> p.toFile().delete());
		super.tearDown();
	}

	/**
	 * Writes a copy of the test file to dir/name with these tag values.
	 */
	private void song(final String dir, final String name, final String artist, final String album, final int track, final String title) {
		MP3File file = new MP3File("test_data/winampfileinfo/TestMP3.mp3");
		Id3v2Tag tag = file.getID3v2();
		tag.setArtist(artist);
		tag.setAlbum(album);
		tag.setTrack(track);
		tag.setTitle(title);
		// The dir argument may be nested, as in "beta/first/cd", so every missing parent is
		// created.
		File target = new File(this.root, dir + "/" + name);
		target.getParentFile().mkdirs();
		file.writeToDisk(target);
	}

	/**
	 * The i-th int of the header; testWrite uses indices 0 to 6.
	 */
	private int header(final int i) {
		return this.lib.getInt(i * 4);
	}

	private String string(final int offset) {
		// The offset counts from the start of the strings section, and the string runs up to its
		// zero byte.
		int start = header(0) + offset, end = start;
		while (this.lib.get(end) != 0) {
			end++;
		}
		return new String(this.lib.array(), start, end - start);
	}

	/**
	 * The entries of the list with that index in the Lists section.
	 */
	private int[] entries(final int list) {
		int first = 0;
		for (int i = 0; i < list; i++) {
			// Each list's entries follow those of the lists before it, so list 2 starts after the
			// counts of lists 0 and 1.
			first += this.lib.getInt(header(2) + i * 12 + 8);
		}
		int[] out = new int[this.lib.getInt(header(2) + list * 12 + 8)];
		for (int i = 0; i < out.length; i++) {
			out[i] = this.lib.getInt(header(3) + (first + i) * 4);
		}
		return out;
	}

	private String listName(final int list) {
		return string(this.lib.getInt(header(2) + list * 12));
	}

	/**
	 * The title and the directory's path parts of a song in the Files section.
	 */
	private String song(final int index) {
		int file = header(4) + index * 12;
		// A path record holds a part count followed by that many string offsets.
		int path = header(1) + this.lib.getInt(file);
		String out = string(this.lib.getInt(file + 8)) + " in";
		for (int i = 0; i < this.lib.getInt(path); i++) {
			out += " " + string(this.lib.getInt(path + 4 + i * 4));
		}
		return out;
	}

	public void testWrite() throws Exception {
		song("beta/second", "x.mp3", "Beta", "Second", 2, "Two");
		song("beta/second", "y.mp3", "Beta", "Second", 1, "One");
		song("beta/first/cd", "z.MP3", "Beta", "First", 1, "Start");
		song("alpha", "w.mp3", "Alpha", "Only", 5, "Five");
		// A file that is not an MP3 should leave no file record behind.
		new File(this.root, "alpha/notes.txt").createNewFile();
		// a link to nothing is neither file nor directory and is passed over
		Files.createSymbolicLink(new File(this.root, "alpha/broken.mp3").toPath(), new File(this.root, "gone").toPath());
		LibraryWriter writer = new LibraryWriter(this.root);
		writer.write(new DirectoryTraverser());
		// A finished write must report full progress.
		Assert.assertEquals(100, writer.getPercentage());
		this.lib = ByteBuffer.wrap(Files.readAllBytes(new File(this.root, "lib.jbm").toPath())).order(ByteOrder.LITTLE_ENDIAN);

		Assert.assertEquals(1, header(6));
		// root, ARTISTS, ALBUMS, SONGS, two artists, three albums under ALBUMS, three under artists
		Assert.assertEquals(12, header(5));
		// The entries section starts right after the 12 list records.
		Assert.assertEquals(header(3), header(2) + 12 * 12);
		// The files section ends the file and holds four records, for w, x, y and z. z.MP3 counts
		// despite its upper-case extension.
		Assert.assertEquals(this.lib.capacity(), header(4) + 4 * 12);
		Assert.assertEquals("ARTISTS", listName(1));
		int[] artists = entries(1);
		Assert.assertEquals(2, artists.length);
		// Artists come out in name order, and albums do the same below.
		Assert.assertEquals("Alpha", listName(artists[0]));
		Assert.assertEquals("Beta", listName(artists[1]));
		int[] albums = entries(artists[1]);
		Assert.assertEquals("First", listName(albums[0]));
		Assert.assertEquals("Second", listName(albums[1]));
		int[] songs = entries(albums[1]);
		// Within an album the songs are ordered by track, so track 1 comes before track 2 even
		// though its file name sorts later.
		Assert.assertEquals("One in beta second", song(songs[0]));
		Assert.assertEquals("Two in beta second", song(songs[1]));
		Assert.assertEquals("Start in beta first cd", song(entries(albums[0])[0]));
	}

	public void testNothingWritten() throws Exception {
		new LibraryWriter(this.root).write(new DirectoryTraverser());
		new LibraryWriter(new File(this.root, "missing")).write(new DirectoryTraverser());
		// Neither an empty root nor a missing one gets a library, and the missing directory is not
		// created.
		Assert.assertEquals(0, this.root.list().length);
	}

	/**
	 * An unknown string is at offset 0; after a non-ASCII string the offsets still match the bytes.
	 */
	public void testStringOffsets() {
		Strings strings = new Strings();
		strings.put("Bj\u00f6rk");
		strings.put("Abba");
		Assert.assertEquals(0, strings.get("unknown"));
		int offset = strings.get("Abba");
		// Abba must start six bytes after Björk, and reading at its offset must give Abba back, so
		// offsets index the encoded buffer.
		Assert.assertEquals(strings.get("Bj\u00f6rk") + 6, offset);
		byte[] bytes = strings.toByteBuffer().array();
		Assert.assertEquals("Abba", new String(Arrays.copyOfRange(bytes, offset, offset + 4)));
	}
}
