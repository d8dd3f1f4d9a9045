package org.lansano.archoslib.lists;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.lansano.archoslib.ArcAudioFileDecorator;
import org.lansano.archoslib.Strings;

/**
 * A named list of the library, holding the entries its accept() takes.
 */
public abstract class List implements ArcEntry {

	private final String name;

	private final byte type;

	/**
	 * Null only for the root. getStrings() follows parents up, so every other list needs a chain
	 * ending in a ListAsRoot.
	 */
	private final List parent;

	private final java.util.List entries = new Vector();

	public List(final String name, final byte type, final List parent) {
		this.name = name;
		this.type = type;
		this.parent = parent;
	}

	protected abstract boolean accept(ArcEntry e);

	public abstract void process(ArcAudioFileDecorator data);

	/**
	 * Adds the entry if accept() takes it.
	 */
	public void add(final ArcEntry e) {
		if (accept(e)) {
			this.entries.add(e);
		}
	}

	/**
	 * @return the live list of entries
	 */
	public java.util.List getEntries() {
		// Adding here bypasses accept().
		return this.entries;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The root's strings, which hold the list names.
	 */
	protected Strings getStrings() {
		return this.parent.getStrings();
	}

	/**
	 * Orders the entries, lists, by name ignoring case; descending when not ascending.
	 */
	public void sort(final boolean ascending) {
		Collections.sort(this.entries, new Comparator() {
			public int compare(Object o1, Object o2) {
				// Every entry must be a List, or the cast fails.
				int order = ((List) o1).getName().compareToIgnoreCase(((List) o2).getName());
				return ascending ? order : -order;
			}
		});
	}

	/**
	 * 12 bytes, little-endian: the name's offset in the strings, the type, the number of entries.
	 */
	public ByteBuffer toByteBuffer() {
		ByteBuffer out = ByteBuffer.allocate(12);
		out.order(ByteOrder.LITTLE_ENDIAN);
		out.putInt(getStrings().get(this.name));
		// The type byte is widened to int, so a negative byte is written sign-extended.
		out.putInt(this.type);
		out.putInt(this.entries.size());
		out.flip();
		return out;
	}
}
