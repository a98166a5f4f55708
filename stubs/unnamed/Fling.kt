// Stand-ins for the toolkit's fling internals that ScaledValueLoader uses: the animation state,
// the exponential decay animation and its animate loop, the per-frame block, the scroll scope and
// the fling behaviour holding its decay spec.
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlinx.coroutines.yield

/** Animation state: its converter, value, velocity, and whether it runs. */
class AnimationState(initialValue: Float, initialVelocity: Float) {
    @JvmField
    val typeConverter: VectorConverter = VectorConverters.FloatToVector
    @JvmField
    val value = MutableValue(initialValue)
    @JvmField
    var velocityVector = Velocity(initialVelocity)
    var isRunning = false

    companion object {
        /** A state at 0 moving at initialVelocity; mask marks the defaulted arguments. */
        fun create(initialVelocity: Float, @Suppress("UNUSED_PARAMETER") mask: Int): AnimationState = AnimationState(0f, initialVelocity)
    }
}

/** Exponential decay: the velocity falls by e^-friction each second until below threshold. */
class DecaySpec(val friction: Float = 4.2f, val threshold: Float = 0.1f)

/** A decay animation from initialValue at initialVelocity. */
class DecayAnimation(
    private val spec: DecaySpec,
    @Suppress("UNUSED_PARAMETER") converter: VectorConverter,
    initialValue: Any?,
    initialVelocity: Velocity,
) {
    private val start = initialValue as Float
    private val velocity = initialVelocity.value

    val durationNanos: Long =
        if (abs(velocity) <= spec.threshold) 0L else (ln(spec.threshold / abs(velocity)) / -spec.friction * 1e9).toLong()

    fun valueAt(playTimeNanos: Long): Float =
        start + velocity / spec.friction * (1 - exp(-spec.friction * playTimeNanos / 1e9f))

    fun velocityAt(playTimeNanos: Long): Velocity = Velocity(velocity * exp(-spec.friction * playTimeNanos / 1e9f))
}

/** Scrolls by a distance and answers the distance it took. */
fun interface ScrollScope {
    fun scrollBy(delta: Float): Float
}

/** A fling behaviour: its decay spec. */
class FlingBehavior(val flingDecay: DecaySpec)

/**
 * The fling's frame block: scrolls by the distance since the last frame, keeps the velocity left,
 * and stops the animation when the scroll took less than asked.
 */
class FlingFrame(
    private val lastValue: Ref.FloatRef,
    private val scroll: ScrollScope,
    private val velocityLeft: Ref.FloatRef,
    @Suppress("UNUSED_PARAMETER") fling: FlingBehavior,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) {
    fun invoke(state: AnimationState) {
        val value = state.value.getValue() as Float
        val delta = value - lastValue.element
        val consumed = scroll.scrollBy(delta)
        lastValue.element = value
        velocityLeft.element = state.typeConverter.convertFromVector.invoke(state.velocityVector) as Float
        if (abs(delta - consumed) > 0.5f) state.isRunning = false
    }
}

/**
 * Runs animation from state, one 16 ms frame per turn of the coroutine, writing each frame's
 * value and velocity into state and then calling block, until the animation ends or block
 * stops state. startTimeNanos is Long.MIN_VALUE: it starts at the first frame.
 */
suspend fun animate(state: AnimationState, animation: DecayAnimation, @Suppress("UNUSED_PARAMETER") startTimeNanos: Long, block: FlingFrame) {
    state.isRunning = true
    var playTimeNanos = 0L
    while (state.isRunning) {
        yield()
        playTimeNanos += 16_000_000L
        state.value.setValue(animation.valueAt(playTimeNanos))
        state.velocityVector = animation.velocityAt(playTimeNanos)
        if (playTimeNanos >= animation.durationNanos) state.isRunning = false
        block.invoke(state)
    }
}
