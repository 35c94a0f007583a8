package unnamed;

import java.util.TreeMap;

/**
 * Map storage keyed by Comparable keys, kept in key order; MapEntrySet is its entry view.
 */
public class MapStore {
    /**
     * Raw TreeMap in natural order, so keys must be mutually Comparable. Lookups with null or with
     * a key of another type throw.
     */
    public final TreeMap entries = new TreeMap();

    /**
     * Replaces any value already under the key.
     */
    public void putEntry(Comparable key, Object value) {
        entries.put(key, value);
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object remove(Object key) {
        return entries.remove(key);
    }

    public void clear() {
        entries.clear();
    }

    public int size() {
        return entries.size();
    }
}
