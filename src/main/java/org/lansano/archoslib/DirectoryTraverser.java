package org.lansano.archoslib;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import org.lansano.compatible.Logger;
import org.lansano.compatible.Queue;
import org.lansano.util.AudioFileFilter;

/**
 * Breadth-first walk over a directory tree that gathers audio files and directory names and
 * reports progress to ChangeListeners.
 */
public class DirectoryTraverser {

	private File root;

	EventListenerList listenerList = new EventListenerList();

	private ChangeEvent changeEvent;

	private int foundFiles;

	private volatile boolean cancel;

	public DirectoryTraverser() {

	}

	/**
	 * Contructor sets the root of the traversal
	 */
	public DirectoryTraverser(File rootIn) {
		this.root = rootIn;
	}

	/**
	 * traverses throuh the tree, starting from 'root' and searching for audio files. The results are split into
	 * two queues: one contains the found audio files, the other the names of the visited directories.
	 * 
	 * @param rootIn the root Directory of the Tree
	 * @return the found audio files and directory names, or null if root is no directory
	 */
	public Queue[] traverse(File rootIn) {
		this.root = rootIn;

		// work queue
		Queue queue4Dir2bProcessed = new Queue();
		// result queue
		Queue foundAudioFiles = new Queue();
		// result queue
		Queue foundDirectories = new Queue();

		Queue[] out = { foundAudioFiles, foundDirectories };

		// A root that is no directory gives null, not two empty queues, so callers must check.
		if (root.isDirectory()) {
			// Cancel is reset at each start, so a cancel() before traverse() has no effect.
			this.cancel = false;
			// add first directory to queue
			queue4Dir2bProcessed.add(root);

			// check until queue is empty or cancel was requested
			while (!queue4Dir2bProcessed.isEmpty() && !this.cancel) {
				// get first element and remove
				File currentDir = (File) queue4Dir2bProcessed.remove();
				// should always be a directory
				if (currentDir.isDirectory()) {
					// remember the directory name
					foundDirectories.add(currentDir.getName());

					// The filter must let directories through, or subdirectories would never be
					// queued; listFiles gives null on an I/O error, which skips that directory.
					File[] fileInCurrentDir = currentDir.listFiles(new AudioFileFilter(true, true, true));
					if (fileInCurrentDir != null) {
						for (int i = 0; i < fileInCurrentDir.length; i++) {

							// check if it is a directory or a file
							if (fileInCurrentDir[i].isFile()) {
								Logger.global.info("Contains File:" + fileInCurrentDir[i]);
								// if file
								foundAudioFiles.add(fileInCurrentDir[i]);
								// Listeners are notified once per found file, so a large tree
								// fires many events on the walking thread.
								setFoundFiles(foundAudioFiles.size());
							} else if (fileInCurrentDir[i].isDirectory()) {
								// if directory
								queue4Dir2bProcessed.add(fileInCurrentDir[i]);
							}

						}
					}

				} else if (currentDir.exists()) {
					throw new RuntimeException("ERROR Library117: This condition should not be possible, please try to reproduce this error if"
					        + "you can please report it as a bug at the projects website.");
				}
			}

			System.gc();
			return out;
		}
		System.err.println("ERROR root must be Directory");

		return null;
	}

	private void setFoundFiles(int i) {
		this.foundFiles = i;
		fireStateChanged();
	}

	/**
	 * returns the number of audio files that were found until this method was invoked. Can be used to set up a
	 * ProgressBar
	 * 
	 * @return number of found files
	 */
	public int getFoundFiles() {
		return this.foundFiles;
	}

	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		// Walks the listener array from the end in steps of one; entries are class/listener pairs,
		// and the instanceof check picks out only the listeners.
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (listeners[i] instanceof ChangeListener) {
				// One event object is made on first need and reused for all later notifications.
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i]).stateChanged(changeEvent);
			}
		}
	}

	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * This method allows to break the parsing process.
	 */
	public void cancel() {
		this.cancel = true;
	}

}
