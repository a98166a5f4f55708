// Stand-ins, under their short names, for the toolkit's fling internals that ScaledValueLoader
// uses: a float variable, the animation state, the exponential decay animation, the per-frame
// block, the scroll scope and the fling behaviour holding its decay spec.
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/** The scope a fling runs in. */
typealias yx = kotlinx.coroutines.CoroutineScope

/** A float variable a lambda writes. */
class xs1 {
    var f: Float = 0f
}

/** Animation state: converter f, value g, velocity h, and whether it runs. */
class yu0(initialValue: Float, initialVelocity: Float) {
    @JvmField
    val f: VectorConverter = jc1.n
    @JvmField
    val g = MutableValue(initialValue)
    @JvmField
    var h = Velocity(initialVelocity)
    var isRunning = false

    companion object {
        /** A state at 0 moving at initialVelocity; mask marks the defaulted arguments. */
        fun a(initialVelocity: Float, @Suppress("UNUSED_PARAMETER") mask: Int): yu0 = yu0(0f, initialVelocity)
    }
}

/** Exponential decay: the velocity falls by e^-friction each second until below threshold. */
class DecaySpec(val friction: Float = 4.2f, val threshold: Float = 0.1f)

/** A decay animation from initialValue at initialVelocity. */
class q00(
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
fun interface gz1 {
    fun scrollBy(delta: Float): Float
}

/** A fling behaviour: its decay spec a. */
class l10(val a: DecaySpec)

/**
 * The fling's frame block: scrolls by the distance since the last frame, keeps the velocity left,
 * and stops the animation when the scroll took less than asked.
 */
class cx(
    private val lastValue: xs1,
    private val scroll: gz1,
    private val velocityLeft: xs1,
    @Suppress("UNUSED_PARAMETER") fling: l10,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) {
    fun invoke(state: yu0) {
        val value = state.g.getValue() as Float
        val delta = value - lastValue.f
        val consumed = scroll.scrollBy(delta)
        lastValue.f = value
        velocityLeft.f = state.f.b.invoke(state.h) as Float
        if (abs(delta - consumed) > 0.5f) state.isRunning = false
    }
}
