package org.lansano;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ID3v2.3 or 2.4 tag: its frames in file order. Frames that are not interpreted here are
 * written back byte for byte.
 */
public class Id3v2Tag {

	/**
	 * At most nine digits, so parseInt cannot overflow.
	 */
	private static final Pattern NUMBER = Pattern.compile("^\\s*(\\d{1,9})");

	/**
	 * New tags are written as 2.3.
	 */
	private int version = 3;

	private final Vector frames = new Vector();

	/**
	 * Constructor creates an empty tag, written as version 2.3.
	 */
	public Id3v2Tag() {
	}

	/**
	 * Reads the tag at the start of data, skipping an extended header; frame sizes are syncsafe
	 * in version 2.4 only.
	 */
	Id3v2Tag(final byte[] data) {
		// MP3File builds a tag only when this byte is 3 or 4.
		this.version = data[3];
		// The size in the header leaves out the 10 header bytes.
		int end = 10 + syncsafe(data, 6);
		int pos = 10;
		if ((data[5] & 0x40) != 0) {
			// the extended header's size counts itself in 2.4 only
			pos += this.version == 4 ? syncsafe(data, 10) : 4 + ByteBuffer.wrap(data, 10, 4).getInt();
		}
		// Stops at padding, where a zero byte stands in place of a frame id, or when less than a
		// frame header is left.
		while (pos + 10 <= end && data[pos] != 0) {
			Id3Frame frame = newFrame(new String(data, pos, 4));
			// Version 2.3 stores a plain big-endian int.
			int size = this.version == 4 ? syncsafe(data, pos + 4) : ByteBuffer.wrap(data, pos + 4, 4).getInt();
			frame.flags = Arrays.copyOfRange(data, pos + 8, pos + 10);
			frame.body = Arrays.copyOfRange(data, pos + 10, pos + 10 + size);
			this.frames.add(frame);
			pos += 10 + size;
		}
	}

	/**
	 * A syncsafe integer keeps seven bits in each of its four bytes.
	 */
	static int syncsafe(final byte[] data, final int at) {
		// Example: bytes 00 00 01 49 give 1 << 7 | 0x49 = 201.
		return (data[at] & 0x7F) << 21 | (data[at + 1] & 0x7F) << 14 | (data[at + 2] & 0x7F) << 7 | data[at + 3] & 0x7F;
	}

	private static int toSyncsafe(final int n) {
		// This is the inverse of syncsafe for values below 2^28. Example: 201 becomes 0x0149.
		return n & 0x7F | n << 1 & 0x7F00 | n << 2 & 0x7F0000 | n << 3 & 0x7F000000;
	}

	/**
	 * The tag as written: header, then every frame, without padding.
	 */
	byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Iterator it = this.frames.iterator(); it.hasNext();) {
			Id3Frame frame = (Id3Frame) it.next();
			int size = frame.body.length;
			// 10 bytes: a four-byte id, a four-byte size and two flag bytes. The id has to encode
			// to exactly four bytes.
			ByteBuffer header = ByteBuffer.allocate(10).put(frame.getId().getBytes());
			header.putInt(this.version == 4 ? toSyncsafe(size) : size).put(frame.flags);
			out.write(header.array(), 0, 10);
			out.write(frame.body, 0, size);
		}
		ByteBuffer tag = ByteBuffer.allocate(10 + out.size());
		// Revision and flags are written as zero, so no extended header or footer is written, even
		// when one was read. The tag size is syncsafe in both versions.
		tag.put(new byte[] { 'I', 'D', '3', (byte) this.version, 0, 0 }).putInt(toSyncsafe(out.size()));
		return tag.put(out.toByteArray()).array();
	}

	private Id3Frame newFrame(final String id) {
		// Only WXXX gets its own class. Every other id is a plain Id3Frame.
		return "WXXX".equals(id) ? new Id3FrameWXXX() : new Id3Frame(id);
	}

	/**
	 * @return the first frame with that id, or null
	 */
	public Id3Frame getFrame(final String id) {
		for (Iterator it = this.frames.iterator(); it.hasNext();) {
			Id3Frame frame = (Id3Frame) it.next();
			if (frame.getId().equals(id)) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * Appends a new empty frame.
	 */
	public Id3Frame addFrame(final String id) {
		Id3Frame frame = newFrame(id);
		this.frames.add(frame);
		return frame;
	}

	/**
	 * @return the text of that text frame, "" when it is missing
	 */
	public String getTString(final String id) {
		Id3Frame frame = getFrame(id);
		return frame == null ? "" : frame.getText();
	}

	/**
	 * @return the first frame with that id, appended first when there is none
	 */
	private Id3Frame getOrAddFrame(final String id) {
		Id3Frame frame = getFrame(id);
		return frame == null ? addFrame(id) : frame;
	}

	public void setTString(final String id, final String text) {
		// Only the first frame with that id changes. Later duplicates keep their text.
		getOrAddFrame(id).setText(text);
	}

	/**
	 * The leading number of a text frame ("7/12" gives 7), 0 when there is none.
	 */
	private int getNumber(final String id) {
		Matcher number = NUMBER.matcher(getTString(id));
		// "7/12" gives 7, and "" gives 0.
		return number.find() ? Integer.parseInt(number.group(1)) : 0;
	}

	public String getTitle() {
		return getTString("TIT2");
	}

	public void setTitle(final String tit2) {
		setTString("TIT2", tit2);
	}

	public String getArtist() {
		return getTString("TPE1");
	}

	public void setArtist(final String tpe1) {
		setTString("TPE1", tpe1);
	}

	public String getAlbum() {
		return getTString("TALB");
	}

	public void setAlbum(final String talb) {
		setTString("TALB", talb);
	}

	public String getGenre() {
		return getTString("TCON");
	}

	public void setGenre(final String tcon) {
		setTString("TCON", tcon);
	}

	public int getTrack() {
		return getNumber("TRCK");
	}

	public void setTrack(final int trck) {
		setTString("TRCK", String.valueOf(trck));
	}

	public int getYear() {
		return getNumber("TYER");
	}

	public void setYear(final int tyer) {
		setTString("TYER", String.valueOf(tyer));
	}

	/**
	 * The text of the first COMM frame: behind its encoding, language and description.
	 */
	public String getComment() {
		Id3Frame frame = getFrame("COMM");
		// The COMM body holds the encoding at 0, a three-byte language at 1 to 3, then a
		// terminated description starting at 4.
		return frame == null ? "" : frame.decode(frame.next(4), frame.body.length, frame.getEncoding());
	}

	public void setComment(final String text) {
		Id3Frame frame = getOrAddFrame("COMM");
		int encoding = Id3Frame.encodingFor(text);
		// The whole body is replaced with language "eng" and an empty description.
		frame.setBody(encoding, new byte[][] { "eng".getBytes(), Id3Frame.terminator(encoding), Id3Frame.encode(text, encoding) });
	}
}
