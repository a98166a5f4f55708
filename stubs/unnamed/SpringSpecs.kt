// Stand-ins for the animation runtime's springs: the animation vector, the float spec, the specs of
// a vector's components, the vector spec over them, the float spring spec, the default spring and
// the shared empty int array.
package unnamed

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

class ValueVector(private vararg val values: Float) {
    fun size() = values.size

    operator fun get(index: Int) = values[index]
}

interface FloatCurve {
    fun getDurationNanos(initial: Float, target: Float, velocity: Float): Long

    fun getValueFromNanos(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float

    fun getVelocityFromNanos(playTimeNanos: Long, initial: Float, target: Float, velocity: Float): Float

    fun getEndVelocity(initial: Float, target: Float, velocity: Float): Float
}

fun interface CurveLookup {
    fun get(index: Int): FloatCurve
}

/** Duration, value, velocity and end velocity of an animation from initial to target. */
interface VectorAnimation {
    fun measure(initial: ValueVector, target: ValueVector, velocity: ValueVector): Long

    fun scale(playTimeNanos: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector): ValueVector

    fun shift(playTimeNanos: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector): ValueVector

    fun combine(initial: ValueVector, target: ValueVector, velocity: ValueVector): ValueVector
}

/** Component i of each vector animates by curves.get(i); the duration is the longest. */
class TaggedWrapper(curves: Any?, @JvmField val kind: Byte) : VectorAnimation {
    @JvmField val curves = curves as CurveLookup

    override fun measure(initial: ValueVector, target: ValueVector, velocity: ValueVector) =
        (0 until initial.size()).maxOfOrNull { curves.get(it).getDurationNanos(initial[it], target[it], velocity[it]) } ?: 0L

    override fun scale(playTimeNanos: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector) =
        map(initial) { curves.get(it).getValueFromNanos(playTimeNanos, initial[it], target[it], velocity[it]) }

    override fun shift(playTimeNanos: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector) =
        map(initial) { curves.get(it).getVelocityFromNanos(playTimeNanos, initial[it], target[it], velocity[it]) }

    override fun combine(initial: ValueVector, target: ValueVector, velocity: ValueVector) =
        map(initial) { curves.get(it).getEndVelocity(initial[it], target[it], velocity[it]) }

    private fun map(like: ValueVector, component: (Int) -> Float) = ValueVector(*FloatArray(like.size(), component))
}

/** A damped spring (mass 1) pulling the value from initial to target. */
class SpringCurve @JvmOverloads constructor(
    @JvmField val dampingRatio: Float,
    @JvmField val stiffness: Float,
    @JvmField val visibilityThreshold: Float = 0.01f,
) : FloatCurve {
    private val omega = sqrt(stiffness.toDouble())

    /** The first whole millisecond when the spring's energy, as a distance, is below the threshold; it only falls. */
    override fun getDurationNanos(initial: Float, target: Float, velocity: Float): Long {
        var millis = 0L
        while (true) {
            val (x, v) = state(millis / 1000.0, initial - target, velocity)
            if (hypot(x, v / omega) < visibilityThreshold) return millis * 1_000_000L
            millis++
        }
    }

    override fun getValueFromNanos(playTimeNanos: Long, initial: Float, target: Float, velocity: Float) =
        (target + state(playTimeNanos / 1e9, initial - target, velocity).first).toFloat()

    override fun getVelocityFromNanos(playTimeNanos: Long, initial: Float, target: Float, velocity: Float) =
        state(playTimeNanos / 1e9, initial - target, velocity).second.toFloat()

    override fun getEndVelocity(initial: Float, target: Float, velocity: Float) = 0f

    /** Displacement from target and velocity after t seconds, from displacement x0 and velocity v0. */
    private fun state(t: Double, x0: Float, v0: Float): Pair<Double, Double> {
        val zeta = dampingRatio.toDouble()
        if (zeta > 1) {
            val root = omega * sqrt(zeta * zeta - 1)
            val fast = -zeta * omega - root
            val slow = -zeta * omega + root
            val c2 = (v0 - fast * x0) / (slow - fast)
            val c1 = x0 - c2
            return Pair(c1 * exp(fast * t) + c2 * exp(slow * t), c1 * fast * exp(fast * t) + c2 * slow * exp(slow * t))
        }
        if (zeta == 1.0) {
            val c2 = v0 + omega * x0
            val decay = exp(-omega * t)
            return Pair((x0 + c2 * t) * decay, (c2 - omega * (x0 + c2 * t)) * decay)
        }
        val damped = omega * sqrt(1 - zeta * zeta)
        val a = -zeta * omega
        val c2 = (v0 - a * x0) / damped
        val decay = exp(a * t)
        return Pair(
            decay * (x0 * cos(damped * t) + c2 * sin(damped * t)),
            decay * ((a * x0 + damped * c2) * cos(damped * t) + (a * c2 - damped * x0) * sin(damped * t)),
        )
    }
}

object SpringDefaults {
    /** Damping ratio 1, stiffness 1500. */
    @JvmField val standard = TaggedHolder(1.0f, 1500.0f)
}

object IntArrayConstants {
    @JvmField val shared = IntArray(0)
}
