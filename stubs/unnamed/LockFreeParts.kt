// Stand-ins for the coroutine runtime's lock-free list pieces: the holder of the JVM's Unsafe and
// the marker whose presence in a next link closes the list there.
package unnamed

import sun.misc.Unsafe

object UnsafeHolder {
    @JvmField
    val UNSAFE = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
}

object MarkerObject {
    @JvmField val EMPTY = Any()
}
