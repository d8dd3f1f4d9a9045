package org.lansano.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories, .mp3 files and .wav files (any case), each when its flag is set.
 */
public class AudioFileFilter implements FileFilter {

	private final boolean directories, mp3, wav;

	public AudioFileFilter(final boolean directories, final boolean mp3, final boolean wav) {
		this.directories = directories;
		this.mp3 = mp3;
		this.wav = wav;
	}

	public boolean accept(final File file) {
		// Directories are checked first, so a directory named like an audio file follows the
		// directories flag.
		if (file.isDirectory()) {
			return this.directories;
		}
		String name = file.getName().toLowerCase();
		// && binds tighter than ||, so each suffix counts only when its own flag is set.
		return this.mp3 && name.endsWith(".mp3") || this.wav && name.endsWith(".wav");
	}
}
