// Stand-in names for Kotlin's suspend lambda bases and function types, and for the coroutine
// scopes, as the gesture and loading bodies use them.
package unnamed

typealias RestrictedSuspendLambda2 = SuspendBlock
typealias Resumable = Continuation
typealias Callable2 = Invokable2
typealias StateCallback = SuspendFunction1
typealias BlockIterator = Iterator<Any?>
typealias GestureScope = kotlinx.coroutines.CoroutineScope
typealias WorkScope = kotlinx.coroutines.CoroutineScope
