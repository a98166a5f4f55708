// Stand-ins for the toolkit's drag gesture internals that RouteMapController builds on: the drag
// node base, its samples and events, velocity tracking, scrolling logic and the channel drain.
package unnamed

import kotlinx.coroutines.channels.Channel

typealias SampleChannel = EventChannel

/** The drag node base: its scrolling logic, velocity tracker and the channel its events go to. */
abstract class BaseDragNode(
    val controller: ScrollController,
    val config: DragConfig,
    val callbacks: DragCallbacks,
) {
    val velocityTracker = VelocityTrackerPair()
    val events = Channel<Any?>(Channel.UNLIMITED)
    var alwaysHandled = false

    fun runDrag(task: CoroutineTask) = task.run()
}

/** The drag node's configuration, kept for its owner. */
interface DragConfig

/** The drag node's owner callbacks, kept for its owner. */
interface DragCallbacks

/**
 * The scrolling logic: the distance a packed offset moves along the axis (x, or y when vertical),
 * reversed when asked, and where applied distances go.
 */
class ScrollController(
    private val vertical: Boolean,
    private val reverse: Boolean,
    private val consumer: SuspendFunction1,
) {
    fun reverseIfNeeded(offset: Long): Long = if (reverse) offset xor -0x7fffffff80000000L else offset

    fun toFloat(offset: Long): Float = Float.fromBits((if (vertical) offset else offset shr 32).toInt())

    /** Scrolls by the offset's distance along the axis. */
    fun scrollBy(offset: Long) {
        consumer.invoke(toFloat(reverseIfNeeded(offset)))
    }
}

/** A drag delta (packed offset) at a time; final marks the last of a gesture. */
class DragSample(val offset: Long, val timeMillis: Long, val isFinal: Boolean) {
    /** This delta and a later one as one: offsets summed, the later time. */
    fun merge(other: DragSample): DragSample =
        DragSample(Offset.plus(offset, other.offset), other.timeMillis, isFinal || other.isFinal)
}

/** Sent when a drag stops, with its velocity (packed, pixels per second). */
class DragStoppedEvent(val velocity: Long)

/** The drag body: scrolls by the sample latest holds. */
class CoroutineTask(
    @Suppress("UNUSED_PARAMETER") node: BaseDragNode,
    private val controller: ScrollController,
    private val latest: ValueHolder,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) {
    fun run() = controller.scrollBy((latest.value as DragSample).offset)
}

/** A variable a lambda writes. */
class ValueHolder {
    @JvmField
    var value: Any? = null
}

class VelocityTrackerPair {
    val xAxis = AxisVelocityTracker()
    val yAxis = AxisVelocityTracker()
}

/** Tracks the velocity of deltas on one axis from those of the last 100 ms. */
class AxisVelocityTracker {
    private val times = ArrayList<Long>()
    private val deltas = ArrayList<Float>()

    fun addPoint(delta: Float, timeMillis: Long) {
        times.add(timeMillis)
        deltas.add(delta)
    }

    /** Distance per second, within -maximum..maximum; 0 without two points in time. */
    fun velocity(maximum: Float): Float {
        if (times.isEmpty()) return 0f
        val last = times.last()
        val first = times.indexOfFirst { last - it <= 100 }
        val span = last - times[first]
        if (span == 0L) return 0f
        var distance = 0f
        for (i in first + 1 until deltas.size) distance += deltas[i]
        return (distance * 1000f / span).coerceIn(-maximum, maximum)
    }
}

/** Takes the next queued element of a channel, or null. */
class ReceiveStep(private val channel: EventChannel, @Suppress("UNUSED_PARAMETER") variant: Byte) : Producer {
    override fun invoke(): Any? = channel.tryReceive()
}

/** A sequence body: yields what next gives until it gives null. */
class SequenceBlock(val next: Producer, @Suppress("UNUSED_PARAMETER") completion: Any?)

object IteratorBuilder {
    fun iterator(block: SequenceBlock): BlockIterator = kotlin.sequences.iterator {
        while (true) {
            yield(block.next.invoke() ?: break)
        }
    }
}
