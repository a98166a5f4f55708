// Stand-in for the text field's launch body on focus: hands the current layout to the open input
// session, on dispatcher.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SyncAction(
    private val dispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") value: DataSource,
    private val holder: TextLayoutHolder,
    private val layout: TextLayoutResult,
    @Suppress("UNUSED_PARAMETER") mapping: SessionStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : Invokable2 {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = {
            withContext(dispatcher) { holder.session?.layout = layout }
        }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
    }
}
