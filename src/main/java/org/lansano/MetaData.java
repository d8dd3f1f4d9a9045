/*
 * Declares twelve tag fields as getter and setter pairs, text for all but the int track and year.
 * ArcAudioFileDecorator gets one by wrapping a file's ID3v2 tag in WampID3v2, and LibraryWriter
 * reads each song's title through it.
 */
package org.lansano;

/**
 * The tag fields a player reads and writes, whatever tag format holds them.
 */
public interface MetaData {

	public String getAlbum();

	public String getArtist();

	public String getComment();

	public String getComposer();

	public String getCopyright();

	public String getEncodedBy();

	public String getGenre();

	public String getOrigArtist();

	public String getTitle();

	public int getTrack();

	public String getURL();

	public int getYear();

	public void setAlbum(String talb);

	public void setArtist(String artistName);

	public void setComment(String value);

	public void setComposer(String tcom);

	public void setCopyright(String tcop);

	public void setEncodedBy(String tenc);

	public void setGenre(String tcon);

	public void setOrigArtist(String tope);

	public void setTitle(String tit2);

	public void setTrack(int trck);

	public void setURL(String URL);

	public void setYear(int tyer);
}
