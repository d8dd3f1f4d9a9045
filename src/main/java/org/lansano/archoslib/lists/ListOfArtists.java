/*
 * Top of a two-level grouping. process keys each song by artist name and creates a ListOfAlbums
 * child the first time that name appears. It passes the song down so the child groups it again by
 * album, then calls sort(true) on this list.
 */
package org.lansano.archoslib.lists;

import java.util.Hashtable;

import org.lansano.archoslib.ArcAudioFileDecorator;

public class ListOfArtists extends List {
    /**
     * Maps artist name to album list; Hashtable rejects null keys, so every song needs a non-null
     * artist.
     */
    private Hashtable found = new Hashtable();

    public ListOfArtists(String defName, List inparent) {
        super(defName, (byte) 1, inparent);
    }

    /*
     * Groups the song into the album list of its artist, creating that list
     * on first use.
     */
    public void process(ArcAudioFileDecorator data) {
        ListOfAlbums current;
        if (!found.containsKey(data.getMetaData().getArtist())) {
            found.put(data.getMetaData().getArtist(), new ListOfAlbums(data
                            .getMetaData().getArtist(), this));
                current = (ListOfAlbums) found.get(data.getMetaData().getArtist());
            add(current);
        } else {
            current = (ListOfAlbums) found.get(data.getMetaData().getArtist());
        }
        current.process(data);
        sort(true);

    }

    protected boolean accept(ArcEntry e) {
        if (e instanceof ListOfAlbums){
            return true;
        }
        return false;
    }

}
