package org.lansano.archoslib;

import java.io.File;

import org.lansano.MP3File;
import org.lansano.MetaData;
import org.lansano.adapter.WampID3v2;
import org.lansano.archoslib.lists.ArcEntry;

/**
 * An audio file of the library with the metadata of its ID3v2 tag, read once.
 */
public class ArcAudioFileDecorator implements ArcEntry {

	private final File theFile;

	private MetaData metaData;

	public ArcAudioFileDecorator(final File theFile) {
		this.theFile = theFile;
		// Reads the whole file. An unreadable file throws a RuntimeException out of this
		// constructor.
		MP3File mp3 = new MP3File(theFile.getPath());
		// Without an ID3v2 tag the metadata stays null. The ID3v1 tag is not used.
		if (mp3.hasID3v2()) {
			this.metaData = new WampID3v2(mp3.getID3v2());
		}
	}

	public File getTheFile() {
		return this.theFile;
	}

	public String getFileName() {
		return this.theFile.getName();
	}

	/**
	 * @return the file's ID3v2 tag, or null when it has none
	 */
	public MetaData getMetaData() {
		return this.metaData;
	}
}
