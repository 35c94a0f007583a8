/*
 * An Iterable whose every iterator, taken from Commons Collections IteratorUtils, yields no
 * elements.
 */
package unnamed;

import java.util.Iterator;

import org.apache.commons.collections4.IteratorUtils;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return IteratorUtils.emptyIterator();
    }
}
