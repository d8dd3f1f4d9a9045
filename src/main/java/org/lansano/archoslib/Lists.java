/*
 * Collects audio files into a tree of lists and writes every list in that tree into one buffer.
 * The root list gets child lists for artists, albums and songs sorted by title. take() hands each
 * file to the root, and size() and toByteBuffer() share a flat vector of all lists.
 */
package org.lansano.archoslib;

import java.nio.ByteBuffer;
import java.util.Vector;

import org.lansano.archoslib.lists.List;
import org.lansano.archoslib.lists.ListAsRoot;
import org.lansano.archoslib.lists.ListOfAlbums;
import org.lansano.archoslib.lists.ListOfArtists;
import org.lansano.archoslib.lists.ListOfSong;

public class Lists extends Section implements ArcFileProcessor {

    private Vector allLists;

    private ListAsRoot root;

    public Lists(Strings strings) {
        root = new ListAsRoot(Strings.ROOT, strings);
        configureRoot();
    }

    private void configureRoot() {
        root.configure(new ListOfArtists(Strings.ARTISTS, root));
        root.configure(new ListOfAlbums(Strings.ALBUMS, root));
        root.configure(new ListOfSong(Strings.SONGS, ListOfSong.SORT_BY_TITLE, root));
    }

    protected ByteBuffer toByteBuffer() {
        // The flat vector is built by whichever of size() or toByteBuffer() runs first, and every
        // later call reuses that same vector.
        if (allLists == null) {
            allLists = root.getVectorOfAllLists();
        }
        System.out.println("Number of Lists:" + size());
        // Twelve bytes are reserved per list; four lists, for example, take 48 bytes.
        ByteBuffer out = ByteBuffer.allocate(size() * 12);

        for (int i = 0; i < allLists.size(); i++) {
            out.put(((List) allLists.get(i)).toByteBuffer());
        }
        // Flipping sets the limit to the bytes written and rewinds, so a reader starts at the
        // first list.
        out.flip();
        return out;
    }

    public int size() {
        if (allLists == null) {
            allLists = root.getVectorOfAllLists();
        }
        return allLists.size();
    }

    public void take(ArcAudioFileDecorator data) {
        root.process(data);
    }

    public void sort(boolean b) {
        root.sort(b);
    }

    public int getSearchListId() {
        return 1;
    }

    public ListAsRoot getRootList() {
        return root;
    }

}
