// Stand-ins for the state runtime's snapshot reads and the subscription managers that watch them:
// the base the managers share with the encoded values builder, the read observer, the snapshot and
// its access, a channel's key, a subscription, the scatter set of subscribers, and the managers of
// one channel and of several.
package unnamed

/** Each subclass overrides the members of its kind. */
abstract class SharedBase {
    open fun appendAll(name: String, values: Iterable<*>): Unit = throw UnsupportedOperationException()

    open fun observerFor(key: ChannelKey): ReadObserver = throw UnsupportedOperationException()

    /** Called before a block runs under key. */
    open fun beginWatch(key: ChannelKey) {}

    /** Called after the block ran. */
    open fun endWatch() {}
}

fun interface ReadObserver {
    fun onRead(state: Any?)
}

/** Each thread reads in its current snapshot; a nested one tells its observer (and its parent's) of each read. */
class StateSnapshot private constructor(@JvmField val readObserver: ReadObserver?) {
    @JvmField var disposed = false

    fun takeNested(observer: ReadObserver) = StateSnapshot(
        readObserver?.let { parent -> ReadObserver { observer.onRead(it); parent.onRead(it) } } ?: observer,
    )

    /** Makes this the thread's current snapshot; returns the one it replaces. */
    fun enter(): StateSnapshot? = CURRENT.get().also { CURRENT.set(this) }

    fun dispose() {
        disposed = true
    }

    companion object {
        internal val CURRENT = ThreadLocal<StateSnapshot?>()
        internal val GLOBAL = StateSnapshot(null)

        @JvmStatic
        fun restore(previous: StateSnapshot?) = CURRENT.set(previous)
    }
}

object Snapshots {
    /** The thread's current snapshot, else the global one. */
    @JvmStatic
    fun current(): StateSnapshot = StateSnapshot.CURRENT.get() ?: StateSnapshot.GLOBAL
}

/** A key equals only itself. */
class ChannelKey

class ChannelSubscription(@JvmField val state: Any?, @JvmField val channel: ChannelKey)

/**
 * In the scatter set's layout: element i is present when byte i of metadata (eight a word, low
 * byte first) is below 0x80; 0x80 is an empty slot and 0xFF, after the last, ends the table.
 * This stand-in fills the slots in order.
 */
class HashedSet {
    @JvmField var elements = arrayOfNulls<Any>(0)
    @JvmField var metadata = LongArray(0)
    private var size = 0

    init {
        resize(7)
    }

    fun add(element: Any?) {
        if ((0 until size).any { elements[it] == element }) return
        if (size == elements.size) resize(size * 2 + 1)
        elements[size] = element
        setByte(size++, element.hashCode() and 0x7F)
    }

    /** capacity is one less than a multiple of 8. */
    private fun resize(capacity: Int) {
        elements = elements.copyOf(capacity)
        metadata = LongArray((capacity + 1) / 8 + 1) { -0x7f7f7f7f7f7f7f80L }
        for (i in 0 until size) setByte(i, elements[i].hashCode() and 0x7F)
        setByte(capacity, 0xFF)
    }

    private fun setByte(index: Int, value: Int) {
        val shift = (index and 7) shl 3
        metadata[index shr 3] = metadata[index shr 3] and (0xFFL shl shift).inv() or (value.toLong() shl shift)
    }
}

/** The first state read under its channel is subscriber; once there are more, extraSubscribers holds them all. */
class SingleChannelManager : SharedBase() {
    @JvmField var channel: ChannelKey? = null
    @JvmField var subscriber: Any? = null
    @JvmField var extraSubscribers: HashedSet? = null

    override fun observerFor(key: ChannelKey) = ReadObserver { state ->
        if (subscriber == null || subscriber == state) {
            subscriber = state
        } else {
            val all = extraSubscribers ?: HashedSet().also { it.add(subscriber); extraSubscribers = it }
            all.add(state)
        }
    }

    override fun beginWatch(key: ChannelKey) {
        channel = key
    }

    fun clear() {
        channel = null
        subscriber = null
        extraSubscribers = null
    }
}

/** Each state read with the channel it was read under. */
class MultiChannelManager : SharedBase() {
    @JvmField val entries = ArrayList<ChannelSubscription>()

    override fun observerFor(key: ChannelKey) = ReadObserver { entries.add(ChannelSubscription(it, key)) }

    /** Makes the added entries take effect; in this stand-in they do as they are added. */
    fun commit() {}
}
