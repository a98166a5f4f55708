package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the immutable-collections library's persistent map behind an ordered set: each key
 * maps to the key after it, the last to NodeRoot.ROOT.
 */
public final class PersistentMap {
    public static final PersistentMap EMPTY = new PersistentMap(new HashMap());

    public final int size;
    private final Map links;

    /** A map holding a copy of links. */
    public PersistentMap(Map links) {
        this.links = new HashMap(links);
        this.size = links.size();
    }

    public boolean containsKey(Object key) {
        return links.containsKey(key);
    }

    public Object get(Object key) {
        return links.get(key);
    }
}
