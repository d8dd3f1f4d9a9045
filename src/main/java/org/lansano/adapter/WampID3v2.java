package org.lansano.adapter;

import org.lansano.Id3Frame;
import org.lansano.Id3FrameWXXX;
import org.lansano.Id3v2Tag;
import org.lansano.MetaData;

/**
 * This class implements the given MetaData interface as adapter version for the Wamp3 project.
 * 
 * PENDING: This implementation still causes an small problem. The setter methods respectively the generic setter 'setFrame()' will
 * <b>never</b> place a frame on postion other then the position one. This is easy to handle in Java as wraper but will be impossible
 * to implement in the C++/Delphi so if we want to use the code there too. This will need some additional working time... anyway.
 * 
 */
public class WampID3v2 implements MetaData {

	/**
	 * Every getter and setter works on this tag directly, so changes are seen by whoever else
	 * holds the same Id3v2Tag.
	 */
	private Id3v2Tag idv2tag;

	/**
	 * Constructor creates new Id3v2Tag
	 */
	public WampID3v2() {
		idv2tag = new Id3v2Tag();
	}

	/**
	 * @param inputTag
	 */
	public WampID3v2(Id3v2Tag inputTag) {
		// The given tag is used as is, not copied; edits here change the MP3File's tag too.
		this.idv2tag = inputTag;
	}

	/**
	 * @see org.lansano.MetaData#getAlbum()
	 */
	public String getAlbum() {
		return this.idv2tag.getAlbum();
	}

	/**
	 * @see org.lansano.MetaData#getArtist()
	 */
	public String getArtist() {
		return this.idv2tag.getArtist();
	}

	/**
	 * @see org.lansano.MetaData#getComment()
	 */
	public String getComment() {
		return this.idv2tag.getComment();
	}

	/**
	 * @see org.lansano.MetaData#getComposer()
	 */
	public String getComposer() {
		return this.idv2tag.getTString("TCOM");
	}

	/**
	 * @see org.lansano.MetaData#getCopyright()
	 */
	public String getCopyright() {
		return this.idv2tag.getTString("TCOP");
	}

	/**
	 * @see org.lansano.MetaData#getEncodedBy()
	 */
	public String getEncodedBy() {
		return this.idv2tag.getTString("TENC");
	}

	/**
	 * @see org.lansano.MetaData#getGenre()
	 */
	public String getGenre() {
		return this.idv2tag.getGenre();
	}

	/**
	 * @see org.lansano.MetaData#getOrigArtist()
	 */
	public String getOrigArtist() {
		return this.idv2tag.getTString("TOPE");
	}

	/**
	 * @see org.lansano.MetaData#getTitle()
	 */
	public String getTitle() {
		return this.idv2tag.getTitle();
	}

	/**
	 * @see org.lansano.MetaData#getTrack()
	 */
	public int getTrack() {
		return this.idv2tag.getTrack();
	}

	/**
	 * @see org.lansano.MetaData#getURL()
	 */
	public String getURL() {
		// With no WXXX frame the URL is null rather than an empty string.
		Id3Frame current = this.idv2tag.getFrame("WXXX");
		if (current == null) {
			return null;
		} else {
			Id3FrameWXXX out = (Id3FrameWXXX) current;
			// When the frame holds no parsed URL, the description text is returned in its place,
			// so the result may not be a URL.
			if (out.getURL() == null) {
				return out.getDescription();
			} else {
				return out.getURL().toASCIIString();
			}
		}
	}

	/**
	 * @see org.lansano.MetaData#getYear()
	 */
	public int getYear() {
		return this.idv2tag.getYear();
	}

	/**
	 * @see org.lansano.MetaData#setAlbum(java.lang.String)
	 */
	public void setAlbum(final String talb) {
		this.idv2tag.setAlbum(talb);
	}

	/**
	 * @see org.lansano.MetaData#setArtist(java.lang.String)
	 */
	public void setArtist(final String artistName) {
		this.idv2tag.setArtist(artistName);
	}

	/**
	 * @see org.lansano.MetaData#setComment(java.lang.String)
	 */
	public void setComment(final String value) {
		this.idv2tag.setComment(value);
	}

	/**
	 * @see org.lansano.MetaData#setComposer(java.lang.String)
	 */
	public void setComposer(final String tcom) {
		this.idv2tag.setTString("TCOM", tcom);
	}

	/**
	 * @see org.lansano.MetaData#setCopyright(java.lang.String)
	 */
	public void setCopyright(final String tcop) {
		this.idv2tag.setTString("TCOP", tcop);
	}

	/**
	 * @see org.lansano.MetaData#setEncodedBy(java.lang.String)
	 */
	public void setEncodedBy(final String tenc) {
		this.idv2tag.setTString("TENC", tenc);
	}

	/**
	 * @see org.lansano.MetaData#setGenre(java.lang.String)
	 */
	public void setGenre(final String tcon) {
		this.idv2tag.setGenre(tcon);
	}

	/**
	 * @see org.lansano.MetaData#setOrigArtist(java.lang.String)
	 */
	public void setOrigArtist(final String tope) {
		this.idv2tag.setTString("TOPE", tope);
	}

	/**
	 * @see org.lansano.MetaData#setTitle(java.lang.String)
	 */
	public void setTitle(final String tit2) {
		this.idv2tag.setTitle(tit2);
	}

	/**
	 * @see org.lansano.MetaData#setTrack(int)
	 */
	public void setTrack(final int trck) {
		this.idv2tag.setTrack(trck);
	}

	/**
	 * @see org.lansano.MetaData#setURL(java.lang.String)
	 */
	public void setURL(final String URL) {
		// A missing WXXX frame is created first, so setting a URL always leaves one WXXX frame in
		// the tag.
		Id3Frame current = this.idv2tag.getFrame("WXXX");
		if (current == null) {
			current = this.idv2tag.addFrame("WXXX");
		}
		((Id3FrameWXXX) current).setURL(URL);
	}

	/**
	 * @see org.lansano.MetaData#setYear(int)
	 */
	public void setYear(final int tyer) {
		this.idv2tag.setYear(tyer);
	}
}
