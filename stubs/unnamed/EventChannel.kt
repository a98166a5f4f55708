// Stand-in for kotlinx.coroutines' Channel as the node code holds it: offer and trySend never
// suspend (trySend answers a FailedSend when the element was not taken), receive does.
package unnamed

import kotlinx.coroutines.channels.Channel

class EventChannel(capacity: Int) {
    private val channel = Channel<Any?>(capacity)

    fun offer(element: Any?): Boolean = channel.trySend(element).isSuccess

    fun trySend(element: Any?): Any = if (channel.trySend(element).isSuccess) Unit else FailedSend()

    /** The next queued element, or null when none is queued. */
    fun tryReceive(): Any? = channel.tryReceive().getOrNull()

    suspend fun receive(): Any? = channel.receive()
}

/** A send the channel did not take. */
open class FailedSend

object ChannelBuilder {
    /** Channel(capacity) with its defaulted arguments; mask bit 1 leaves capacity at 0 (rendezvous). */
    @JvmStatic
    fun newChannel(capacity: Int, mask: Int, marker: Any?): EventChannel =
        EventChannel(if (mask and 1 != 0) Channel.RENDEZVOUS else capacity)
}
