/*
 * Groups songs by album. process looks up each song's album name in a table. For a new name it
 * creates a track-sorted song list and adds it as a child. It then hands the song to that list and
 * calls sort(true) on this list.
 */
package org.lansano.archoslib.lists;

import java.util.Hashtable;

import org.lansano.archoslib.ArcAudioFileDecorator;

public class ListOfAlbums extends List {
    /**
     * Maps each album name to its ListOfSong child, so each album gets one child however many
     * songs share it.
     */
    private Hashtable found = new Hashtable();

    public ListOfAlbums(String defName, List defParent) {
        super(defName, (byte) 2, defParent);
    }

    /**
     * Only ListOfSong entries are admitted, the kind process creates as children.
     */
    protected boolean accept(ArcEntry e) {
        if (e instanceof ListOfSong) {
            return true;
        }
        return false;
    }

    /*
     * Groups the song into the song list of its album, creating that list
     * on first use.
     */
    public void process(ArcAudioFileDecorator data) {
        ListOfSong current;
        if (!found.containsKey(data.getMetaData().getAlbum())) {
            found.put(data.getMetaData().getAlbum(), new ListOfSong(data
                            .getMetaData().getAlbum(),
                    ListOfSong.SORT_BY_TRACK, this));
            current = (ListOfSong) found.get(data.getMetaData().getAlbum());
            add(current);
        } else {
            current = (ListOfSong) found.get(data.getMetaData().getAlbum());
        }
        current.process(data);
        sort(true);
    }

}
