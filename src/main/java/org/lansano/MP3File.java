package org.lansano;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * An MP3 file read into memory: its ID3v2 tag, the header of its first MPEG audio frame, its ID3v1
 * tag and the audio bytes between the tags. Each part may be missing.
 */
public class MP3File {

	private final String filePath;

	private Id3v2Tag v2;

	private MPEGInfo mpegInfo;

	private Id3v1Tag v1;

	private final byte[] audio;

	/**
	 * Reads the file; one that cannot be read is a RuntimeException naming it.
	 */
	public MP3File(final String path) {
		this.filePath = path;
		byte[] data;
		try {
			data = Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			// The message carries the path, and the tests look for it.
			throw new RuntimeException("Cannot read " + path, e);
		}
		int start = 0;
		int end = data.length;
		// Tags of other versions are not parsed, so their bytes stay in the audio.
		if (end >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3' && (data[3] == 3 || data[3] == 4)) {
			this.v2 = new Id3v2Tag(data);
			// a 2.4 footer follows the tag when its flag is set
			start = Math.min(10 + Id3v2Tag.syncsafe(data, 6) + ((data[5] & 0x10) != 0 ? 10 : 0), end);
		}
		// The ID3v1 tag is looked for only behind the ID3v2 tag, and only when 128 bytes remain.
		if (end - start >= 128 && data[end - 128] == 'T' && data[end - 127] == 'A' && data[end - 126] == 'G') {
			end -= 128;
			this.v1 = new Id3v1Tag(data, end);
		}
		// This takes the first header pattern between the tags. i + 4 <= end keeps all four header
		// bytes in range.
		for (int i = start; i + 4 <= end && this.mpegInfo == null; i++) {
			if (MPEGInfo.isHeader(data, i)) {
				this.mpegInfo = new MPEGInfo(data, i);
			}
		}
		// The audio leaves out both tags and is written back unchanged.
		this.audio = Arrays.copyOfRange(data, start, end);
	}

	/**
	 * Writes the ID3v2 tag, the audio bytes as read and the ID3v1 tag, each tag only if present,
	 * to target, or over the file read when target is null.
	 */
	public void writeToDisk(final File target) {
		// The whole file is already in memory, so writing over the file it came from works.
		File out = target == null ? new File(this.filePath) : target;
		try (FileOutputStream stream = new FileOutputStream(out)) {
			if (this.v2 != null) {
				// The tag is written without padding, so the audio may start at a different offset
				// than before.
				stream.write(this.v2.toBytes());
			}
			stream.write(this.audio);
			if (this.v1 != null) {
				stream.write(this.v1.toBytes());
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + out, e);
		}
	}

	public String getFilePath() {
		return this.filePath;
	}

	public boolean hasID3v1() {
		return this.v1 != null;
	}

	public Id3v1Tag getID3v1() {
		return this.v1;
	}

	public void setID3v1(final Id3v1Tag tag) {
		this.v1 = tag;
	}

	public boolean hasID3v2() {
		return this.v2 != null;
	}

	public Id3v2Tag getID3v2() {
		return this.v2;
	}

	public void setID3v2(final Id3v2Tag tag) {
		this.v2 = tag;
	}

	public boolean hasMPEGInfo() {
		return this.mpegInfo != null;
	}

	public MPEGInfo getMPEGInfo() {
		return this.mpegInfo;
	}
}
