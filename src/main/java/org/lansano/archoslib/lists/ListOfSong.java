/*
 * Holds the songs of one group and keeps them in order. process appends a song and re-sorts the
 * whole list with the comparator chosen at construction, by track number or by title.
 */
package org.lansano.archoslib.lists;

import java.util.Collections;
import java.util.Comparator;

import org.lansano.archoslib.ArcAudioFileDecorator;

public class ListOfSong extends List {

    private static final class TrackSort implements Comparator {

        TrackSort() {
        }

        public int compare(Object o1, Object o2) {
            // Difference of track numbers: tracks 3 and 7 give -4, so track 3 sorts first.
            return (((ArcAudioFileDecorator) o1).getMetaData().getTrack() - ((ArcAudioFileDecorator) o2)
                    .getMetaData().getTrack());
        }
    }
    private static final class TitleSort implements Comparator {
        TitleSort() {
        }
        public int compare(Object o1, Object o2) {
            // Titles compare ignoring case, so "abc" and "ABC" count as equal and keep their
            // relative order, since Collections.sort is stable.
            return ((ArcAudioFileDecorator) o1).getMetaData().getTitle().compareToIgnoreCase(
                    ((ArcAudioFileDecorator) o2).getMetaData().getTitle());
        }
    }

    public static final Comparator SORT_BY_TITLE = new TitleSort();

    public static final Comparator SORT_BY_TRACK = new TrackSort();

    private final Comparator sortOrder;

    public ListOfSong(String defName, Comparator selectedSortOrder,
            List defParent) {
        super(defName, (byte) 3, defParent);
        // A null comparator falls back to title order.
        if (selectedSortOrder == null) {
            sortOrder = SORT_BY_TITLE;
        } else {
            sortOrder = selectedSortOrder;
        }
    }

    protected boolean accept(ArcEntry e) {
        if (e instanceof ArcAudioFileDecorator) {
            return true;
        }
        return false;
    }

    public void process(ArcAudioFileDecorator data) {
        add(data);
        sort(true);
    }
    public void sort(boolean b) {
        // Always sorts ascending first; descending order is that result reversed.
        Collections.sort(getEntries(), sortOrder);
        //reverse the sort order when not ascending
        if (!b){
        Collections.reverse(getEntries());
        }
    }

}
