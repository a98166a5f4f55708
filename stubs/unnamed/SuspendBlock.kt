// Stand-in for Kotlin's suspend lambda base as the Kotlin-written coroutine bodies extend it: a
// resume runs invokeSuspend through a BaseContinuation. (A Kotlin class cannot extend that Java
// class itself: its resumeWith(Object) clashes with Kotlin's resumeWith(Result).)
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class SuspendBlock(val arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : Continuation, SuspendBody {
    private val runner = BodyRunner(this, completion)

    override val context: CoroutineContext
        get() = runner.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        (runner as kotlin.coroutines.Continuation<Any?>).resumeWith(result)
    }
}
