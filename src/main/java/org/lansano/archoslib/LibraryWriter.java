package org.lansano.archoslib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import org.lansano.archoslib.lists.List;
import org.lansano.compatible.Queue;

/**
 * Creates an arclib, the file lib.jbm, out of the audio files below a work directory. Every number
 * in it is a little-endian int: a header of the offsets of the Strings, Paths, Lists, Entries and
 * Files sections, the number of lists and the search list id; then those sections.
 */
public class LibraryWriter {

	private final File workDirectory;

	private final Strings strings = new Strings();

	private final Paths paths;

	private final Lists lists;

	private final EventListenerList listenerList = new EventListenerList();

	private int fileCount, processed;

	public LibraryWriter(final File workDirectory) {
		this.workDirectory = workDirectory;
		this.paths = new Paths(workDirectory.getPath().length(), this.strings);
		this.lists = new Lists(this.strings);
	}

	/**
	 * Hands each audio file the traverser finds to Strings, Paths and Lists, sorts the lists and
	 * writes lib.jbm into the work directory; writes nothing when no audio file is found.
	 */
	public void write(final DirectoryTraverser traverser) {
		Queue[] found = traverser.traverse(this.workDirectory);
		// found[0] holds the audio files and found[1] holds strings that go into Strings before
		// any file's.
		if (found == null || found[0].isEmpty()) {
			return;
		}
		// Fixed before processing, so getPercentage has a stable divisor.
		this.fileCount = found[0].size();
		while (!found[1].isEmpty()) {
			this.strings.put((String) found[1].remove());
		}
		ArcFileProcessor[] processors = { this.strings, this.paths, this.lists };
		Vector songs = new Vector();
		while (!found[0].isEmpty()) {
			ArcAudioFileDecorator data = new ArcAudioFileDecorator((File) found[0].remove());
			for (int i = 0; i < processors.length; i++) {
				processors[i].take(data);
			}
			// Files without metadata still reach the processors but stay out of songs, so they get
			// no Files record.
			if (data.getMetaData() != null) {
				songs.add(data);
			}
			this.processed++;
			// Listeners run on this thread once per file.
			fireStateChanged();
		}
		// Entries are serialized from the same tree as the lists, so the sort has to come before
		// both.
		this.lists.sort(true);
		ByteBuffer[] sections = { this.strings.toByteBuffer(), this.paths.toByteBuffer(), this.lists.toByteBuffer(),
				entries(songs), files(songs) };
		// Seven ints: five section offsets, the list count and the search list id.
		ByteBuffer header = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
		// The first section starts right behind the header. Example: a Strings section of 100
		// bytes puts Paths at 128.
		int offset = header.capacity();
		for (int i = 0; i < sections.length; i++) {
			header.putInt(offset);
			offset += sections[i].remaining();
		}
		header.putInt(this.lists.size()).putInt(this.lists.getSearchListId()).flip();
		File target = new File(this.workDirectory, "lib.jbm");
		try (FileChannel out = new FileOutputStream(target).getChannel()) {
			out.write(header);
			// The sections are written in the order their offsets were put into the header.
			out.write(sections);
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + target, e);
		}
	}

	/**
	 * For each list in the order of Lists, each of its entries: a list's index in Lists, or a
	 * song's index in Files.
	 */
	private ByteBuffer entries(final Vector songs) {
		Vector all = this.lists.getRootList().getVectorOfAllLists();
		int count = 0;
		for (int i = 0; i < all.size(); i++) {
			count += ((List) all.get(i)).getEntries().size();
		}
		// One int per entry.
		ByteBuffer out = ByteBuffer.allocate(count * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < all.size(); i++) {
			for (Iterator it = ((List) all.get(i)).getEntries().iterator(); it.hasNext();) {
				Object entry = it.next();
				// indexOf gives -1 for an object it does not hold. songs holds exactly the files
				// with metadata, which are the only ones ListAsRoot passes down.
				out.putInt(entry instanceof List ? all.indexOf(entry) : songs.indexOf(entry));
			}
		}
		out.flip();
		return out;
	}

	/**
	 * For each song: the offset of its directory's entry in Paths, of its file name and of its
	 * title in Strings.
	 */
	private ByteBuffer files(final Vector songs) {
		// Three ints per song.
		ByteBuffer out = ByteBuffer.allocate(songs.size() * 12).order(ByteOrder.LITTLE_ENDIAN);
		for (Iterator it = songs.iterator(); it.hasNext();) {
			ArcAudioFileDecorator song = (ArcAudioFileDecorator) it.next();
			out.putInt(this.paths.get(song.getTheFile().getParentFile()));
			out.putInt(this.strings.get(song.getFileName()));
			// songs holds only files with metadata, so getMetaData() is not null here.
			out.putInt(this.strings.get(song.getMetaData().getTitle()));
		}
		out.flip();
		return out;
	}

	private void fireStateChanged() {
		ChangeListener[] listeners = this.listenerList.getListeners(ChangeListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].stateChanged(new ChangeEvent(this));
		}
	}

	public void addChangeListener(final ChangeListener l) {
		this.listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(final ChangeListener l) {
		this.listenerList.remove(ChangeListener.class, l);
	}

	public int getFileCount() {
		return this.fileCount;
	}

	public int getProcessed() {
		return this.processed;
	}

	/**
	 * @return the processed share of the files found, 0 to 100
	 */
	public int getPercentage() {
		// Rounds down; example: 1 of 3 gives 33. A count of 0 gives 0 instead of dividing by zero.
		return this.fileCount == 0 ? 0 : this.processed * 100 / this.fileCount;
	}
}
