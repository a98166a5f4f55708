package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the collection library's long-keyed sparse map: sorted keys, each value at its
 * key's index; a removed value is MapMarkers.DELETED.
 */
public final class LongSparseMap {
    public long[] keys;
    public Object[] values;
    public int size;

    public LongSparseMap() {
        this(10);
    }

    public LongSparseMap(int capacity) {
        keys = new long[capacity];
        values = new Object[capacity];
    }

    public void put(long key, Object value) {
        int index = SortedSearch.binarySearch(keys, size, key);
        if (index < 0) {
            index = ~index;
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2 + 1);
                values = Arrays.copyOf(values, size * 2 + 1);
            }
            System.arraycopy(keys, index, keys, index + 1, size - index);
            System.arraycopy(values, index, values, index + 1, size - index);
            keys[index] = key;
            size++;
        }
        values[index] = value;
    }

    public void remove(long key) {
        int index = SortedSearch.binarySearch(keys, size, key);
        if (index >= 0) {
            values[index] = MapMarkers.DELETED;
        }
    }
}
