package org.lansano.archoslib.lists;

import java.util.Iterator;
import java.util.Vector;

import org.lansano.archoslib.ArcAudioFileDecorator;
import org.lansano.archoslib.Strings;

/**
 * The root of the list tree: it holds the top lists and the strings their names are found in.
 */
public class ListAsRoot extends List {

	private final Strings strings;

	public ListAsRoot(final String name, final Strings strings) {
		// The null parent is never followed, because this class overrides getStrings().
		super(name, (byte) 0, null);
		this.strings = strings;
	}

	protected Strings getStrings() {
		return this.strings;
	}

	/**
	 * Adds a top list.
	 */
	public void configure(final List top) {
		add(top);
	}

	protected boolean accept(final ArcEntry e) {
		return e instanceof List;
	}

	/**
	 * Hands the file to each top list; a file without metadata is skipped.
	 */
	public void process(final ArcAudioFileDecorator data) {
		// Files without metadata reach no top list.
		if (data.getMetaData() != null) {
			for (Iterator it = getEntries().iterator(); it.hasNext();) {
				((List) it.next()).process(data);
			}
		}
	}

	/**
	 * @return the root and every list below it, breadth-first
	 */
	public Vector getVectorOfAllLists() {
		Vector out = new Vector();
		out.add(this);
		// out grows while the loop runs and its size is read again each pass, which gives
		// breadth-first order with the root at index 0.
		for (int i = 0; i < out.size(); i++) {
			for (Iterator it = ((List) out.get(i)).getEntries().iterator(); it.hasNext();) {
				Object entry = it.next();
				if (entry instanceof List) {
					out.add(entry);
				}
			}
		}
		return out;
	}

	/**
	 * Sorts every list below the root; the top lists keep their configured order.
	 */
	public void sort(final boolean ascending) {
		Vector all = getVectorOfAllLists();
		// Starting at 1 skips the root, so the top lists keep their configured order.
		for (int i = 1; i < all.size(); i++) {
			((List) all.get(i)).sort(ascending);
		}
	}
}
