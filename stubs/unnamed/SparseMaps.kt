// Stand-ins for the collection library's long list (size values at the start of content), its
// long-keyed sparse map (sorted keys, a removed value is MapMarkers.DELETED), the binary search
// they use and the removed marker.
package unnamed

class LongList @JvmOverloads constructor(capacity: Int = 16) {
    @JvmField var content = LongArray(capacity)
    @JvmField var size = 0
}

class LongSparseMap @JvmOverloads constructor(capacity: Int = 10) {
    @JvmField var keys = LongArray(capacity)
    @JvmField var values = arrayOfNulls<Any>(capacity)
    @JvmField var size = 0

    fun put(key: Long, value: Any?) {
        var index = SortedSearch.binarySearch(keys, size, key)
        if (index < 0) {
            index = index.inv()
            if (size == keys.size) {
                keys = keys.copyOf(size * 2 + 1)
                values = values.copyOf(size * 2 + 1)
            }
            keys.copyInto(keys, index + 1, index, size)
            values.copyInto(values, index + 1, index, size)
            keys[index] = key
            size++
        }
        values[index] = value
    }

    fun remove(key: Long) {
        val index = SortedSearch.binarySearch(keys, size, key)
        if (index >= 0) values[index] = MapMarkers.DELETED
    }
}

object SortedSearch {
    /** The value's index among the first size, or the complement of where it would go. */
    @JvmStatic
    fun binarySearch(array: LongArray, size: Int, value: Long) = java.util.Arrays.binarySearch(array, 0, size, value)
}

object MapMarkers {
    @JvmField val DELETED = Any()
}
