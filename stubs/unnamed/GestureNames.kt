// Stand-in names for Kotlin's continuation and function types, and for the coroutine
// scopes, as the gesture and loading bodies use them.
package unnamed

typealias Resumable = kotlin.coroutines.Continuation<Any?>
typealias Callable2 = Invokable2
typealias StateCallback = SuspendFunction1
typealias BlockIterator = Iterator<Any?>
typealias GestureScope = kotlinx.coroutines.CoroutineScope
typealias WorkScope = kotlinx.coroutines.CoroutineScope
