package org.lansano;

import java.nio.charset.Charset;

/**
 * The 128-byte ID3v1.1 tag at the end of a file: "TAG", title, artist and album of 30 bytes,
 * year of 4, comment of 30 whose last byte is the track when the one before it is zero, genre.
 */
public class Id3v1Tag {

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	private String title = "", artist = "", album = "", comment = "";

	private int year, track;

	/**
	 * 255 is no genre.
	 */
	private int genre = 255;

	/**
	 * Constructor creates an empty tag.
	 */
	public Id3v1Tag() {
	}

	/**
	 * Reads the tag at data[at], where "TAG" stands.
	 */
	Id3v1Tag(final byte[] data, final int at) {
		// Byte offsets from "TAG": title 3, artist 33, album 63, year 93, comment 97 to 126, genre
		// 127.
		this.title = field(data, at + 3, 30);
		this.artist = field(data, at + 33, 30);
		this.album = field(data, at + 63, 30);
		try {
			// A year that is empty or not a number reads as 0.
			this.year = Integer.parseInt(field(data, at + 93, 4));
		} catch (NumberFormatException e) {
			this.year = 0;
		}
		this.comment = field(data, at + 97, 30);
		// A zero at 125 marks byte 126 as the track. Otherwise the comment runs through 126 and
		// the track is 0.
		this.track = data[at + 125] == 0 ? data[at + 126] & 0xFF : 0;
		this.genre = data[at + 127] & 0xFF;
	}

	private static String field(final byte[] data, final int from, final int length) {
		String text = new String(data, from, length, LATIN1);
		int zero = text.indexOf(0);
		// The text is cut at its first zero byte, then trimmed.
		return (zero < 0 ? text : text.substring(0, zero)).trim();
	}

	private static void put(final byte[] out, final int at, final String text, final int length) {
		byte[] bytes = text.getBytes(LATIN1);
		// Longer text is cut at length. Shorter text leaves the zeros of the fresh array behind
		// it.
		System.arraycopy(bytes, 0, out, at, Math.min(bytes.length, length));
	}

	/**
	 * The 128 bytes of the tag; with a track the comment is cut to 28 bytes.
	 */
	byte[] toBytes() {
		byte[] out = new byte[128];
		put(out, 0, "TAG", 3);
		put(out, 3, this.title, 30);
		put(out, 33, this.artist, 30);
		put(out, 63, this.album, 30);
		// Year 0 is written as an empty field, which reads back as 0. Only the first four
		// characters are kept.
		put(out, 93, this.year == 0 ? "" : String.valueOf(this.year), 4);
		// With a track, 28 bytes keep byte 125 zero, so a reader finds the track in 126.
		put(out, 97, this.comment, this.track == 0 ? 30 : 28);
		if (this.track != 0) {
			// The cast keeps only the low 8 bits, so track 256 is written as 0.
			out[126] = (byte) this.track;
		}
		out[127] = (byte) this.genre;
		return out;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getArtist() {
		return this.artist;
	}

	public void setArtist(final String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return this.album;
	}

	public void setAlbum(final String album) {
		this.album = album;
	}

	public int getYear() {
		return this.year;
	}

	public void setYear(final int year) {
		this.year = year;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public int getTrack() {
		return this.track;
	}

	public void setTrack(final int track) {
		this.track = track;
	}

	public int getGenre() {
		return this.genre;
	}

	public void setGenre(final int genre) {
		this.genre = genre;
	}
}
