package org.lansano.archoslib;

/**
 * Takes each audio file on its way into the library.
 */
public interface ArcFileProcessor {

	/**
	 * LibraryWriter calls this once per file, for Strings, then Paths, then Lists.
	 */
	public void take(ArcAudioFileDecorator data);
}
