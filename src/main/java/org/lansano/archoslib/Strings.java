package org.lansano.archoslib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.lansano.MetaData;

/**
 * Visibility of the class should be default
 * @todo look for optimization of the put() function
 * @todo look for a faster string algo
 */

public class Strings extends Section implements ArcFileProcessor {

	/**
	 * Maps each string to its insertion index; dataB2 and offsets are kept in the same order by
	 * that index.
	 */
	private Hashtable /* String => INTEGER */dataBase;

	private Vector /*String*/dataB2;

	private Vector offsets;

	protected static final String ARTISTS = "ARTISTS";

	protected static final String ALBUMS = "ALBUMS";

	protected static final String SONGS = "SONGS";

	protected static final String ROOT = "ROOT";

	/**
	 * These are put first, so they always hold the lowest offsets, ROOT at 0.
	 */
	private static final String[] standardStrings = { ROOT, ALBUMS, ARTISTS, SONGS, "GENRE", "PLAYLISTS" };

	/**
	 * Constructor for Strings
	 */
	public Strings() {
		super();
		lazyInit();
		put(standardStrings);
	}

	protected ByteBuffer toByteBuffer() {

		/**
		 a String structure in an archo lib:
		 
		 every string is null terminated (aka standard bytestring) so
		 in fact is a big array of bytes. There is no auxiliary info about length and things like.
		 */
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		Iterator dIte = dataB2.iterator();
		try {
			while (dIte.hasNext()) {

				// ISO-8859-1 writes one byte a char, as the offsets count them.
				outStream.write(((String) dIte.next()).getBytes("ISO-8859-1"));
				outStream.write(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return (ByteBuffer.wrap(outStream.toByteArray()));
	}

	public Vector toVector() {
		return this.dataB2;
	}

	public String get(int pos) {
		return (String) this.dataB2.get(pos);
	}

	public int get(String lookup) {
		int out = 0;
		try {
			// A missing string throws NullPointerException on unboxing, which is caught and turned
			// into offset 0.
			out = ((Integer) this.offsets.get(((Integer) this.dataBase.get(lookup)).intValue())).intValue();
		} catch (NullPointerException e) {
			System.err.println("Wanted to lookup String \"" + lookup + "\" but it" + " seems that it is not in the database");
		}
		return out;
	}

	public void put(String object) {
		if (object != null) {
			lazyInit();
			// Duplicates are ignored, so each string keeps its first offset.
			if (!this.dataBase.containsKey(object)) {
				Integer pos = new Integer(dataBase.size());
				this.dataBase.put(object, pos);
				this.dataB2.add(pos.intValue(), object);
				this.offsets.add(pos.intValue(), getOffset(pos));
			}
		}
	}

	/**
	 * Offset is the previous offset plus its length plus one terminator byte: after "ROOT" at 0
	 * the next string starts at 5.
	 */
	private Integer getOffset(Integer pos) {
		int out = 0;
		int thePos = pos.intValue();
		if (thePos != 0) {
			thePos--;
			out = ((Integer) offsets.get(thePos)).intValue();
			out += ((String) this.dataB2.get(thePos)).length() + 1;
		}
		return new Integer(out);
	}

	private void lazyInit() {
		if (this.dataB2 == null) {
			this.dataB2 = new Vector();
		}
		if (this.dataBase == null) {
			this.dataBase = new Hashtable();
		}
		if (this.offsets == null) {
			this.offsets = new Vector();
		}
	}

	public void put(String[] theAr) {
		for (int i = 0; i < theAr.length; i++) {
			put(theAr[i]);
		}
	}

	/**
	 * Interface method take().
	 */
	public void take(ArcAudioFileDecorator data) {

		MetaData meta = data.getMetaData();
		// Files without metadata add no strings, not even their file name.
		if (meta != null) {
			put(data.getFileName());
			put(meta.getArtist());
			put(meta.getAlbum());
			put(meta.getTitle());
			put(meta.getGenre());
		}
	}
}
