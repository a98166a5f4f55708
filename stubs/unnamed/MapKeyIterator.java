package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the immutable-collections library's ordered-set iterator: from the first key it
 * follows each key's link in the map until NodeRoot.ROOT.
 */
public final class MapKeyIterator implements Iterator {
    private final PersistentMap map;
    private Object next;

    public MapKeyIterator(Object first, PersistentMap map) {
        this.next = first;
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return next != NodeRoot.ROOT;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object key = next;
        next = map.get(key);
        return key;
    }
}
