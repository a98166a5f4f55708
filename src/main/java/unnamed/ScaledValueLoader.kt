package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

class ScaledValueLoader(
    private val scale: Float,
    private val source: l10,
    private val listener: gz1,
) {
    suspend fun yx.load(): Float {
        // Written as a negated comparison so that NaN is also returned unchanged
        if (!(abs(scale) > 1f)) return scale

        // Stays equal to scale unless the callback or the cancellation path writes to it.
        val counter = xs1()
        counter.f = scale

        // Starts at zero and is updated by the callback
        val fallback = xs1()

        val worker = yu0.a(scale, 28)

        // Cancellation is not rethrown, so the caller gets a value instead of an exception.
        try {
            oy.f(
                worker,
                q00(source.a, jc1.n, worker.g.getValue(), worker.h),
                Long.MIN_VALUE,
                cx(fallback, listener, counter, source, 1.toByte()),
            )
        } catch (_: CancellationException) {
            // On cancellation the remaining value is taken from the worker's current state
            counter.f = (worker.f.b.invoke(worker.h) as Number).toFloat()
        }

        return counter.f
    }
}
