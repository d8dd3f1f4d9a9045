/*
 * Records each directory that holds a taken file as a path entry. The working-directory prefix is
 * cut off, the rest is split on slashes, and each part is replaced by its offset in the string
 * table. Entries lie back to back, so each offset is the previous entry's offset plus its size;
 * get() returns that offset, and toByteBuffer() joins all entries in insertion order.
 */
package org.lansano.archoslib;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Visibility of this class should be default!!!
 */

public class Paths extends Section implements ArcFileProcessor {

	/**
	 * Insertion order is kept, so entries are written in the same order their offsets were given.
	 */
	private LinkedHashMap pathTable = new LinkedHashMap();

	/**
	 * Indexed by insertion count, so getOffset() can find the entry just before a new one.
	 */
	private Vector offsets = new Vector();

	private int count;

	/**
	 * Number of leading characters cut from each directory path.
	 */
	private final int rootSize;

	private Strings strings;

	private class PathT {

		private int theStrings[];
		private final int offset;

		protected PathT(String path_in, Strings stringLib, int offset) {
			this.offset = offset;

			// Splits on backslashes and slashes, so paths of either platform are split into parts.
			StringTokenizer rePath = new StringTokenizer(path_in, "\\/");
			theStrings = new int[rePath.countTokens()];
			int part = 0;
			while (rePath.hasMoreTokens()) {
				// Each part must already be in the string table; an unknown part logs an error and
				// is stored as offset 0.
				theStrings[part++] = stringLib.get(rePath.nextToken());
			}
		}

		protected ByteBuffer toByteBuffer() {

			// element count followed by the string offsets
			ByteBuffer out = ByteBuffer.allocate(4 + (theStrings.length * 4));
			out.order(ByteOrder.LITTLE_ENDIAN);

			// An entry is a count followed by one offset per part, 4 bytes each; two parts make 12
			// bytes.
			out.putInt(theStrings.length);

			for (int i = 0; i < theStrings.length; i++) {
				out.putInt(theStrings[i]);
			}

			out.flip();
			return out;
		}

		public String toString() {
			String out = "length: " + theStrings.length + "=>";
			for (int i = 0; i < theStrings.length; i++) {
				out += "[" + theStrings[i] + "]";
			}
			return out;
		}

		protected int getOffset() {
			return this.offset;
		}

		protected int getSize() {
			return 4 + (this.theStrings.length * 4);
		}

	}//inner class PathT

	protected Paths(int workingDirLength, Strings strings) {
		this.strings = strings;
		this.rootSize = workingDirLength;
		this.count = 0;
	}

	protected ByteBuffer toByteBuffer() {

		/*
		 for all paths write
		 */
		Object[] thePaths = pathTable.values().toArray();

		// The buffer size is the end of the last entry, since entries are contiguous; with no
		// entries, indexing the last one fails.
		ByteBuffer out = ByteBuffer.allocate(((PathT) thePaths[thePaths.length - 1]).getOffset()
				+ ((PathT) thePaths[thePaths.length - 1]).getSize());

		System.out.println("Allocated Paths: " + out);

		out.order(ByteOrder.LITTLE_ENDIAN);

		for (int i = 0; i < thePaths.length; i++) {
			out.put(((PathT) thePaths[i]).toByteBuffer());
		}

		out.flip();
		return out;
	}

	protected int get(File theFile) {

		PathT current = (PathT) this.pathTable.get(theFile);
		if (current != null) {
			return current.getOffset();
		} else {
			// take() must have seen a file in this directory before its offset is asked for.
			throw new NullPointerException("This Path as not yet been added to thePaths "
					+ "please make sure to initialize the Paths always before the Files.");
		}
	}

	/**
	 * The first entry starts at 0; if it has two parts (12 bytes), the second starts at 12.
	 */
	private int getOffset(int thePos) {
		int out = 0;
		if (thePos != 0) {
			thePos--;
			PathT temp = (PathT) offsets.get(thePos);
			out = temp.getOffset();
			out += temp.getSize();
		}
		return out;
	}

	public void take(ArcAudioFileDecorator data) {
		File directory = data.getTheFile().getParentFile();

		// Files in the same directory share one entry, added only the first time.
		if (!pathTable.containsKey(directory)) {
			//get the parent of the file
			//this will most certainly left more than the root directory prefix

			PathT path = new PathT(directory.getPath().substring(this.rootSize), strings, getOffset(count));

			pathTable.put(directory, path);
			offsets.add(count, path);
			count++;
		}

	}

}
