// Stand-in for Kotlin's continuation base: a resume runs invokeSuspend, and unless that suspends
// again its outcome (value or failure) goes on to the completion. Written in Kotlin so that Kotlin
// subclasses inherit resumeWith(Result) too; Java subclasses see the same members as before.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseContinuation(completion: kotlin.coroutines.Continuation<*>?) : Continuation {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: kotlin.coroutines.Continuation<Any?>? = completion as kotlin.coroutines.Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Runs the body from its saved label; returns COROUTINE_SUSPENDED or the outcome. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            // invokeSuspend takes the result as Kotlin passes it on the JVM: the value itself, or
            // the failure object that Preconditions.check rethrows.
            val value = invokeSuspend(result.exceptionOrNull()?.let { Preconditions.failure(it) } ?: result.getOrNull())
            if (value === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (thrown: Throwable) {
            Result.failure(thrown)
        }
        completion?.resumeWith(outcome)
    }
}
