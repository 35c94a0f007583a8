package unnamed;

import java.util.Iterator;

/**
 * Walks the entries of a MapStore in key order; remove takes the last entry out of the store.
 */
public class EntryIterator implements Iterator {
    private final Iterator entries;

    /**
     * Walks the live map. Changing the MapStore any other way during a walk fails with
     * ConcurrentModificationException.
     */
    public EntryIterator(MapStore map) {
        entries = map.entries.entrySet().iterator();
    }

    public boolean hasNext() {
        return entries.hasNext();
    }

    public Object next() {
        return entries.next();
    }

    /**
     * Must follow next. The entry leaves the MapStore too.
     */
    public void remove() {
        entries.remove();
    }
}
