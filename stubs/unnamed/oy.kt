// Stand-in for two helpers under this short name: f is the toolkit's animate, e the container's
// app Context.
package unnamed

import android.content.Context
import kotlinx.coroutines.yield

object oy {
    /** The app Context registered in the container. */
    @JvmStatic
    fun e(scope: by1): Context = scope.d(dt1.a(Context::class.java), null) as Context

    /**
     * Runs animation from state, one 16 ms frame per turn of the coroutine, writing each frame's
     * value and velocity into state and then calling block, until the animation ends or block
     * stops state. startTimeNanos is Long.MIN_VALUE: it starts at the first frame.
     */
    suspend fun f(state: yu0, animation: q00, @Suppress("UNUSED_PARAMETER") startTimeNanos: Long, block: cx) {
        state.isRunning = true
        var playTimeNanos = 0L
        while (state.isRunning) {
            yield()
            playTimeNanos += 16_000_000L
            state.g.setValue(animation.valueAt(playTimeNanos))
            state.h = animation.velocityAt(playTimeNanos)
            if (playTimeNanos >= animation.durationNanos) state.isRunning = false
            block.invoke(state)
        }
    }
}
