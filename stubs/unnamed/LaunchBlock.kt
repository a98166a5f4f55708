// Stand-in for the toolkit's launched listener body: started in a scope, it hands the scope to the
// listener.
package unnamed

import kotlinx.coroutines.CoroutineScope

class LaunchBlock(
    private val listener: ValueFunction,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.apply(scope)
    }
}
