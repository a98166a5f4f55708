// Stand-ins for the gesture runtime's pointer input: the event with one sample a pointer (positions
// packed in longs), a pointer's cached previous state, the internal event made of the changes and
// the calculator of local positions.
package unnamed

class PointerInput(@JvmField val samples: List<*>)

class PointerSample(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val screenPosition: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val pointerType: Int,
    @JvmField val hovering: Boolean,
    @JvmField val history: List<*>?,
    @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long,
    @JvmField val classification: Int,
)

class PointerHistory(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)

class TaggedPair(@JvmField val first: Any?, @JvmField val second: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte)

fun interface CoordinateMapper {
    fun toLocal(screenPosition: Long): Long
}
