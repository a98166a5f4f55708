// Stand-in for a producer coroutine's scope: the job whose values reach a consumer through its channel.
package unnamed

import kotlinx.coroutines.channels.Channel

class CoroutineJob {
    private val channel = Channel<Any?>(Channel.UNLIMITED)

    /** Hands on a value; a consumer waiting in receive resumes with it. */
    fun send(value: Any?) {
        channel.trySend(value)
    }

    /** Ends the job; receive returns CLOSED once every value was taken. */
    fun close() {
        channel.close()
    }

    /** The next value, or CLOSED when the job has ended. */
    suspend fun receive(): Any? {
        val next = channel.receiveCatching()
        return if (next.isClosed) CLOSED else next.getOrNull()
    }

    companion object {
        @JvmField
        val CLOSED = Any()
    }
}
