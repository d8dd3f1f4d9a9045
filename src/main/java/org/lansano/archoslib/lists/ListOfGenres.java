/*
 * Genre-level list whose accept admits no entry and whose process does nothing with the songs it
 * receives.
 */
package org.lansano.archoslib.lists;

import org.lansano.archoslib.ArcAudioFileDecorator;

public class ListOfGenres extends List {
    public ListOfGenres(String defName, List defParent) {
        super(defName, (byte) 5, defParent);
        throw new RuntimeException("NOT IMPLEMENTED YET");
    }

    protected boolean accept(ArcEntry e) {
        return false;
    }

    public void process(ArcAudioFileDecorator data) {
    }

}
