// Stand-in for Kotlin's suspend lambda base as the Kotlin-written coroutine bodies extend it
// (SuspendBlock, RestrictedSuspendLambda2): a BaseContinuation whose resume runs invokeSuspend. C is
// the completion type the body's create takes.
package unnamed

typealias SuspendBlock = SuspendBody<Resumable>
typealias RestrictedSuspendLambda2 = SuspendBody<Continuation>

abstract class SuspendBody<C>(val arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) :
    BaseContinuation(completion), LambdaCreate<C>
