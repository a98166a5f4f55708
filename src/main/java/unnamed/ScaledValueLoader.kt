package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

class ScaledValueLoader(
    private val scale: Float,
    private val source: FlingBehavior,
    private val listener: ScrollScope,
) {
    suspend fun CoroutineScope.load(): Float {
        // Written as a negated comparison so that NaN is also returned unchanged
        if (!(abs(scale) > 1f)) return scale

        // Stays equal to scale unless the callback or the cancellation path writes to it.
        val counter = Ref.FloatRef()
        counter.element = scale

        // Starts at zero and is updated by the callback
        val fallback = Ref.FloatRef()

        val worker = AnimationState.create(scale, 28)

        // Cancellation is not rethrown, so the caller gets a value instead of an exception.
        try {
            animate(
                worker,
                DecayAnimation(source.flingDecay, VectorConverters.FloatToVector, worker.value.getValue(), worker.velocityVector),
                Long.MIN_VALUE,
                FlingFrame(fallback, listener, counter, source, 1.toByte()),
            )
        } catch (_: CancellationException) {
            // On cancellation the remaining value is taken from the worker's current state
            counter.element = (worker.typeConverter.convertFromVector.invoke(worker.velocityVector) as Number).toFloat()
        }

        return counter.element
    }
}
