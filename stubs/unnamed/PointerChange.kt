// Stand-in for the gesture runtime's pointer change: a pointer's current and previous state, and
// the points it passed since the last event.
package unnamed

class PointerChange(
    @JvmField val id: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val position: Long,
    @JvmField val pressed: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptimeMillis: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousPressed: Boolean,
    @JvmField val type: Int,
    @JvmField val hovering: Boolean,
    @JvmField val historical: List<*>?,
    @JvmField val scrollDelta: Long,
    @JvmField val originalEventPosition: Long,
    @JvmField val classification: Int,
) {
    constructor(id: Long, uptimeMillis: Long, position: Long, pressed: Boolean, history: List<HistoricalPoint>) :
        this(id, uptimeMillis, position, pressed, 1f, uptimeMillis, position, pressed, 1, false, history, 0L, position, 0)

    @Suppress("UNCHECKED_CAST")
    fun historicalChanges(): List<HistoricalPoint> = historical as List<HistoricalPoint>? ?: emptyList()
}
