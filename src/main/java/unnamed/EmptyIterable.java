package unnamed;

import java.util.Iterator;

/**
 * Iterable whose iterator comes from IteratorUtils.emptyIterator on every call.
 */
public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return IteratorUtils.emptyIterator();
    }
}
