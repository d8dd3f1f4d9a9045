package org.lansano.archoslib.lists;

/**
 * What a list holds: another list or an audio file.
 */
public interface ArcEntry {
}
