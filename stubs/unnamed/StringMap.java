package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the collection library's string-keyed array map: keys kept sorted in keys, each
 * value at its key's index in values.
 */
public final class StringMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public StringMap() {
        this(8);
    }

    public StringMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    /** The key's index, or the complement of the index where it would go. */
    public int indexOf(String key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public Object get(String key) {
        int index = indexOf(key);
        return index >= 0 ? values[index] : null;
    }

    public void put(Object key, Object value) {
        int index = indexOf((String) key);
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
}
