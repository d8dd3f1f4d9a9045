package org.lansano.adapter;

import org.lansano.Id3v1Tag;
import org.lansano.Id3v2Tag;
import org.lansano.MP3File;

/**
 * OVERVIEW I: This class is created to adapt the libraries interface to an interface used by Winamp3 Plugin applications.
 * 
 * 
 * OVERVIEW II: This class serves as a adapter between the library interface and an interface required by the WinampPluginFramework by
 * offering an interface, that allows to manipulate the id3v1,id3v2 and mpeg audio info of an MP3 File. Special interfaces to
 * manipulate the id3v1, id3v2 and mpeg info of the file will be offered bye means of the three classes Id3v1Tag, WampID3v2 and
 * WampMpegInfo. Also additional methods should be offered, which can be used bye the Winamp3 plugin, to implement all needed
 * Techniques such as Replay-Gain and so on...
 * 
 */
public class Wamp {

	/**
	 * A set flag means the tag is dropped on the next update(); enabling a tag clears it again.
	 */
	private boolean v1dirty = false, v2dirty = false;

	public WampMpegInfo mpegInfo = null;

	public MP3File theMP3;

	public Id3v1Tag v1 = null;

	public WampID3v2 v2 = null;

	/**
	 * Each of v1, v2 and mpegInfo stays null when the file lacks that part, so callers must check
	 * before use.
	 */
	public Wamp(final MP3File theFile) {
		this.theMP3 = theFile;
		if (theFile.hasID3v1()) {
			this.v1 = theFile.getID3v1();
		}
		if (theFile.hasID3v2()) {
			this.v2 = new WampID3v2(theFile.getID3v2());
		}
		if (theFile.hasMPEGInfo()) {
			this.mpegInfo = new WampMpegInfo(theFile.getMPEGInfo());
		}
	}

	/**
	 * Copies title, artist, album, year, comment and track from the id3v1 tag to the id3v2 tag; does
	 * nothing while either tag is missing.
	 */
	public void copyFromId3v1() {
		if (this.v1 != null && this.v2 != null) {
			this.v2.setTitle(this.v1.getTitle());
			this.v2.setArtist(this.v1.getArtist());
			this.v2.setAlbum(this.v1.getAlbum());
			this.v2.setYear(this.v1.getYear());
			this.v2.setComment(this.v1.getComment());
			this.v2.setTrack(this.v1.getTrack());
		}
	}

	/**
	 * Copies title, artist, album, year, comment and track from the id3v2 tag to the id3v1 tag; does
	 * nothing while either tag is missing.
	 */
	public void copyToId3v1() {
		if (this.v1 != null && this.v2 != null) {
			this.v1.setTitle(this.v2.getTitle());
			this.v1.setArtist(this.v2.getArtist());
			this.v1.setAlbum(this.v2.getAlbum());
			this.v1.setYear(this.v2.getYear());
			this.v1.setComment(this.v2.getComment());
			this.v1.setTrack(this.v2.getTrack());
		}
	}

	public void disableID3v1Tag() {
		this.v1dirty = true;
	}

	public void disableID3v2Tag() {
		this.v2dirty = true;
	}

	public void enableID3v1Tag() {
		// Enabling always replaces the tag with a new empty one, so fields read from the file are
		// lost.
		this.v1 = new Id3v1Tag();
		this.theMP3.setID3v1(this.v1);
		this.v1dirty = false;
	}

	public void enableID3v2Tag() {
		Id3v2Tag tag = new Id3v2Tag();
		this.theMP3.setID3v2(tag);
		this.v2 = new WampID3v2(tag);
		this.v2dirty = false;
	}

	public void setEnableID3v2Tag(final boolean active) {
		if (active) {
			enableID3v2Tag();
		} else {
			disableID3v2Tag();
		}
	}

	/**
	 * method to enable control the activity of the ID3v1 Tag. In the case that the tag should be inactive, the v1 member will be set to
	 * null on the next update().
	 */
	public void setID3v1TagActive(final boolean active) {
		// if active and dirty false
		// if not active and dirty true
		this.v1dirty = !active;
	}

	/**
	 * Disable wins over enable: a dirty tag is nulled here even if it was set up again after the
	 * flag was raised, unless enableID3v1Tag or enableID3v2Tag cleared the flag.
	 */
	public void update() {
		// disable has priority...!
		if (this.v1dirty) {
			this.v1 = null;
			this.theMP3.setID3v1(null);
		}
		if (this.v2dirty) {
			this.v2 = null;
			this.theMP3.setID3v2(null);
		}
		// The file is written with each tag that is kept and present.
		this.theMP3.writeToDisk(null);
	}
}
