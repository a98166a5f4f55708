// Stand-in for the offset node's draw loop, a suspend lambda launched on attach: each draw
// signal copies the content under the shown animation again.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class OffsetNodeLoop(
    private val node: AnimatedOffsetNode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : Invokable2 {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val loop: suspend () -> Unit = {
            while (true) {
                node.velocityTracker.receive()
                (node.animation as AnimationImpl?)?.updateContent()
            }
        }
        @Suppress("UNCHECKED_CAST")
        return loop.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
    }
}
