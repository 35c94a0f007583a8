/*
 * Plain JUnit tests, run without Robolectric, for three library pieces. MapEntrySet is a view over
 * a MapStore whose writes reach the store. SetFactory wraps each set from its supplier in a new
 * PluginSet. EmptyIterable and EmptyRunnable do nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LibraryPiecesTest {
    @Test
    public void mapEntrySetWritesThroughToStore() {
        MapStore store = new MapStore();
        MapEntrySet set = new MapEntrySet(store);
        assertTrue(set.add(new SimpleEntry<>("b", 2)));
        assertTrue(set.add(new SimpleEntry<>("a", 1)));
        // Adding an entry whose key and value are already present returns false and leaves the
        // size at 2.
        assertFalse(set.add(new SimpleEntry<>("a", 1)));
        assertEquals(2, store.size());
        // Entries print in key order ("a" before "b") even though "b" was added first.
        assertEquals("[a=1, b=2]", set.toString());
        assertTrue(set.contains(new SimpleEntry<>("b", 2)));
        // contains matches on the value as well as the key.
        assertFalse(set.contains(new SimpleEntry<>("b", 3)));
        // Removal needs key and value both to match.
        assertFalse(set.remove(new SimpleEntry<>("a", 9)));
        assertTrue(set.remove(new SimpleEntry<>("a", 1)));
        assertNull(store.get("a"));
        assertEquals(1, set.size());
        set.clear();
        assertEquals(0, store.size());
    }

    @Test
    public void setFactoryWrapsFreshProviderSetEachCall() {
        Set<PluginProvider<Plugin>> first = new HashSet<>();
        Set<PluginProvider<Plugin>> second = new HashSet<>();
        Iterator<Set<PluginProvider<Plugin>>> sets = List.of(first, second).iterator();
        SetFactory factory = SetFactory.create(sets::next);
        // Each get() takes the supplier's next set and wraps that same instance. A third call
        // would exhaust the iterator.
        assertSame(first, ((PluginSet) factory.get()).providers);
        assertSame(second, ((PluginSet) factory.get()).providers);
    }

    @Test
    public void emptyPiecesDoNothing() {
        assertFalse(new EmptyIterable().iterator().hasNext());
        // run returns without doing anything or throwing.
        EmptyRunnable.INSTANCE.run();
    }
}
