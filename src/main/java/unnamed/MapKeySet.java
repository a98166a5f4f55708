/*
 * A read-only Set view over the keys of a PersistentMap. Size and membership come straight from
 * the map, and iteration walks the map starting from the stored root. EMPTY pairs NodeRoot.ROOT
 * with PersistentMap.EMPTY and serves as the shared empty view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet extends kotlin.collections.AbstractSet
    implements Set, Collection, kotlin.jvm.internal.markers.KMappedMarker {

  public static final MapKeySet EMPTY;

  public final Object root;

  public final Object mutations;

  public final PersistentMap map;

  static {
    Object n = NodeRoot.ROOT;
    EMPTY = new MapKeySet(n, n, PersistentMap.EMPTY);
  }

  public MapKeySet(Object root, Object mutations, PersistentMap map) {
    this.root = root;
    this.mutations = mutations;
    this.map = map;
  }

  @Override
  public final int getSize() {
    return map.size;
  }

  @Override
  public final boolean contains(Object key) {
    return map.containsKey(key);
  }

  @Override
  public final Iterator iterator() {
    Object root = this.root;
    return new MapKeyIterator(root, this.map);
  }
}
