// Stand-ins for the immutable-collections library's ordered set pieces: the persistent map where
// each key maps to the key after it (the last to NodeRoot.ROOT), the end-of-chain marker and the
// iterator that follows the links from the first key.
package unnamed

class PersistentMap(links: Map<*, *>) {
    private val links = HashMap(links)

    @JvmField val size = links.size

    fun containsKey(key: Any?) = links.containsKey(key)

    fun get(key: Any?) = links[key]

    companion object {
        @JvmField val EMPTY = PersistentMap(emptyMap<Any, Any>())
    }
}

object NodeRoot {
    @JvmField val ROOT = Any()
}

class MapKeyIterator(private var next: Any?, private val map: PersistentMap) : Iterator<Any?> {
    override fun hasNext() = next !== NodeRoot.ROOT

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return next.also { next = map.get(it) }
    }
}
