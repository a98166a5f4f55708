// Stand-in for Kotlin's suspend lambda base as the Kotlin-written coroutine bodies extend it
// (SuspendBlock, RestrictedSuspendLambda2): a resume runs invokeSuspend through a
// BaseContinuation. A Kotlin class cannot extend that Java class itself: its resumeWith(Object)
// clashes with Kotlin's resumeWith(Result). C is the completion type the body's create takes.
package unnamed

import kotlin.coroutines.CoroutineContext

typealias SuspendBlock = SuspendBody<Resumable>
typealias RestrictedSuspendLambda2 = SuspendBody<Continuation>

abstract class SuspendBody<C>(val arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : Continuation, LambdaCreate<C> {
    private val runner = BodyRunner(Invokable1 { invokeSuspend(it) }, completion)

    override val context: CoroutineContext
        get() = runner.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        (runner as kotlin.coroutines.Continuation<Any?>).resumeWith(result)
    }
}
