// Stand-ins for the saved-state registry's pieces: its interface (providers registered under keys,
// the check of what can be saved, the lookup of restored values), the one-argument predicate, a
// registration, and the string-keyed array map (sorted keys, each value at its key's index).
package unnamed

import java.util.Arrays

interface HandlerLookup {
    fun register(key: String, provider: Producer): Registration

    fun matches(value: Any?): Boolean

    fun resolve(key: String): Any?
}

/** test returns a Boolean. */
fun interface Matcher {
    fun test(value: Any?): Any?
}

class Registration(@JvmField val map: StringMap, @JvmField val key: String, @JvmField val provider: Producer)

class StringMap @JvmOverloads constructor(capacity: Int = 8) {
    @JvmField var keys = arrayOfNulls<Any>(capacity)
    @JvmField var values = arrayOfNulls<Any>(capacity)
    @JvmField var size = 0

    /** The key's index, or the complement of the index where it would go. */
    fun indexOf(key: String) = Arrays.binarySearch(keys, 0, size, key)

    fun get(key: String) = indexOf(key).let { if (it >= 0) values[it] else null }

    fun put(key: Any?, value: Any?) {
        var index = indexOf(key as String)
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
}
