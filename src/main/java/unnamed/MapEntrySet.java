/*
 * Presents the entries of a MapStore as a live Set, so set operations read and change that map
 * directly. An entry is a member when its key is present and the stored value matches by reference
 * or by equals; add and remove test membership first.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final MapStore backingMap;

    public MapEntrySet(MapStore map) {
        super();
        backingMap = map;
    }

    public boolean add(Object o) {
        Map.Entry e = (Map.Entry) o;

        if (!contains(e)) {
            // Keys must be Comparable or this cast throws ClassCastException; an argument that is
            // not a Map.Entry fails the same way.
            backingMap.putEntry((Comparable) e.getKey(), e.getValue());
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        backingMap.clear();
    }

    public boolean contains(Object o) {
        Map.Entry e = (Map.Entry) o;
        Object storedValue = backingMap.get(e.getKey());
        Object givenValue = e.getValue();

        // Same reference, including both null for a key that is present, counts as a match; a null
        // stored value never equals a non-null one.
        if (storedValue == null && !backingMap.containsKey(e.getKey())) return false;
        return (storedValue == givenValue ? true : (storedValue == null ? false : storedValue.equals(givenValue)));
    }

    public Iterator iterator() {
        return new EntryIterator(backingMap);
    }

    public boolean remove(Object o) {
        Map.Entry e = (Map.Entry) o;

        if (contains(e)) {
            // Removes only when both key and value match, so an entry with a stale value leaves
            // the map unchanged.
            backingMap.remove(e.getKey());
            return true;
        } else
            return false;
    }

    public int size() {
        return backingMap.size();
    }
}
