package org.lansano;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * One ID3v2 frame: its four-character id, its two flag bytes and its body as stored in the file.
 * Text frames (ids starting with "T") hold an encoding byte followed by the text.
 */
public class Id3Frame {

	/**
	 * The text encodings by the number of the body's first byte.
	 */
	private static final String[] CHARSETS = { "ISO-8859-1", "UTF-16", "UTF-16BE", "UTF-8" };

	private final String id;

	byte[] flags = new byte[2];

	byte[] body = new byte[0];

	public Id3Frame(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * ISO-8859-1 where it can hold the text, else UTF-16.
	 */
	static int encodingFor(final String text) {
		// 0 selects ISO-8859-1 and 1 selects UTF-16, the first two entries of CHARSETS.
		return Charset.forName(CHARSETS[0]).newEncoder().canEncode(text) ? 0 : 1;
	}

	static byte[] encode(final String text, final int encoding) {
		return text.getBytes(Charset.forName(CHARSETS[encoding]));
	}

	/**
	 * The empty string's terminator: two zero bytes in the UTF-16 encodings, else one.
	 */
	static byte[] terminator(final int encoding) {
		// Encodings 1 and 2 are the UTF-16 ones and need a two-byte zero. ISO-8859-1 and UTF-8
		// need one zero byte.
		return new byte[encoding == 1 || encoding == 2 ? 2 : 1];
	}

	int getEncoding() {
		// Only the low two bits are used, so any first byte gives an index into CHARSETS. An empty
		// body reads as 0.
		return this.body.length == 0 ? 0 : this.body[0] & 3;
	}

	/**
	 * The body becomes the encoding byte followed by the parts.
	 */
	void setBody(final int encoding, final byte[][] parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(encoding);
		for (int i = 0; i < parts.length; i++) {
			out.write(parts[i], 0, parts[i].length);
		}
		this.body = out.toByteArray();
	}

	/**
	 * @return the index of the terminator of the string starting at from, or the body's length
	 */
	int end(final int from) {
		// In UTF-16 the scan moves in steps of two from `from`. A zero pair counts only at an even
		// distance from it, so a zero high or low byte inside a character does not end the string.
		int step = terminator(getEncoding()).length;
		for (int i = from; i + step <= this.body.length; i += step) {
			if (this.body[i] == 0 && this.body[i + step - 1] == 0) {
				return i;
			}
		}
		return this.body.length;
	}

	/**
	 * @return the index just behind the terminator of the string starting at from
	 */
	int next(final int from) {
		// When no terminator is found, end() returns the body's length, and min keeps the result
		// from running past it.
		return Math.min(end(from) + terminator(getEncoding()).length, this.body.length);
	}

	/**
	 * Decodes body[from..to) without trailing terminators.
	 */
	String decode(final int from, final int to, final int encoding) {
		// max turns a range with to < from into an empty string instead of a negative length.
		String text = new String(this.body, from, Math.max(to - from, 0), Charset.forName(CHARSETS[encoding]));
		int length = text.length();
		while (length > 0 && text.charAt(length - 1) == 0) {
			length--;
		}
		return text.substring(0, length);
	}

	String getText() {
		return this.body.length == 0 ? "" : decode(1, this.body.length, getEncoding());
	}

	void setText(final String text) {
		int encoding = encodingFor(text);
		setBody(encoding, new byte[][] { encode(text, encoding) });
	}

	public String toString() {
		// Only frames whose id starts with "T" are treated as text.
		return this.id.startsWith("T") ? this.id + ": " + getText() : this.id;
	}
}
