/*
 * Drives suspending functions by hand, with no dispatcher. Each is called with an Outcome
 * continuation that records what it is resumed with, must return COROUTINE_SUSPENDED, and finishes
 * only when the test sends to or closes a CoroutineJob, or completes a delegate. Assertions placed
 * right after a send see its effect, so those calls resume the waiting function before they
 * return. RuntimeBaseCompletion wraps an Outcome where a BaseContinuation completion is required
 * and passes the result through unchanged.
 */
package unnamed

import android.app.Application
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.Continuation as KContinuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each suspending function waits, and the resume of its continuation goes on to its completion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimeContinuationTest {
    private class Outcome : Continuation {
        /**
         * null means the continuation has not been resumed yet.
         */
        var result: Result<Any?>? = null

        override val context = EmptyCoroutineContext

        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    /**
     * For functions that need a BaseContinuation completion. Its invokeSuspend returns the result
     * unchanged, so the Outcome receives exactly what the function produced.
     */
    private fun base(outcome: Outcome) = RuntimeBaseCompletion(outcome)

    private val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

    @Test
    fun collectHandsEachValueOnUntilTheScopeEnds() {
        val job = CoroutineJob()
        val items = mutableListOf<Any?>()
        val outcome = Outcome()
        // "b" is sent before collect starts and is delivered after the initial "a", ahead of "c".
        job.send("b")
        assertSame(suspended, SuspendFunctions.collect(job, ItemCollector { items.add(it) }, "a", null, outcome))
        job.send("c")
        assertEquals(listOf("a", "b", "c"), items)
        // Collecting goes on until the job closes, and only the close resumes the outcome, with
        // EmptyResult.
        assertNull(outcome.result)
        job.close()
        assertEquals(Result.success(EmptyResult.INSTANCE), outcome.result)
    }

    @Test
    fun runSuspendReturnsTheLastOfCountValues() {
        val job = CoroutineJob()
        val outcome = Outcome()
        // With a count of 2, the first value leaves the call waiting and the second resumes it
        // with that value, "y".
        assertSame(suspended, Collections.runSuspend(job, 2, outcome))
        job.send("x")
        assertNull(outcome.result)
        job.send("y")
        assertEquals(Result.success("y"), outcome.result)
        val early = Outcome()
        Collections.runSuspend(job, 2, early)
        job.close()
        // Closing before the count is reached resumes with the CLOSED marker as a successful
        // value, not as a failure.
        assertSame(CoroutineJob.CLOSED, early.result!!.getOrNull())
    }

    @Test
    fun ownerSessionEndsOnlyWithItsFailure() {
        val owner = Owner(RuntimeEnvironment.getApplication())
        var waiting: KContinuation<Unit>? = null
        var receiver: Any? = null
        // The session runs with the owner as receiver, waits on a continuation the test holds,
        // then throws. execute returns only through that failure.
        val session: suspend Owner.() -> Nothing = {
            receiver = this
            suspendCoroutine<Unit> { waiting = it }
            throw IOException("closed")
        }
        val outcome = Outcome()
        assertSame(suspended, owner.execute(session, base(outcome)))
        assertSame(owner, receiver)
        waiting!!.resume(Unit)
        assertEquals("closed", outcome.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun resumeSavedKeepsTheMovedPositionAcrossTheWait() {
        val owner = ResumableOwner()
        val outcome = Outcome()
        // The result is 10 + 5 + the 100 sent while waiting, which is 115.
        assertSame(suspended, owner.resumeSaved(10, 5, base(outcome)))
        owner.source.send(100L)
        assertEquals(Result.success(115L), outcome.result)
    }

    @Test
    fun resumeFlowWaitsForTheDelegate() {
        val delegate = ContinuationDelegate()
        val outcome = Outcome()
        assertSame(suspended, MathUtils.resumeFlow(delegate, outcome))
        delegate.complete("v")
        assertEquals(Result.success("v"), outcome.result)
        // Once the delegate is complete, a second call returns its value directly instead of
        // suspending.
        assertEquals("v", MathUtils.resumeFlow(delegate, Outcome()))
    }

    @Test
    fun writeCopiesUpToTheLengthAndPassesFailuresOn() {
        val job = CoroutineJob()
        val out = ByteArrayOutputStream()
        val outcome = Outcome()
        // With a length of 5, "abc" is written whole and only "de" of "defg" follows. The call
        // resumes with 5 bytes written.
        assertSame(suspended, SuspendHelper.write(job, out, 5, outcome))
        job.send("abc".toByteArray())
        job.send("defg".toByteArray())
        assertEquals("abcde", out.toString())
        assertEquals(Result.success(5L), outcome.result)

        val failing = object : OutputStream() {
            override fun write(b: Int) = throw IOException("full")
        }
        val failed = Outcome()
        // The IOException thrown by the stream is passed to the continuation as a failure.
        SuspendHelper.write(job, failing, 5, failed)
        job.send(byteArrayOf(1))
        assertEquals("full", failed.result!!.exceptionOrNull()!!.message)
        val closed = Outcome()
        SuspendHelper.write(job, out, 5, closed)
        // Closing the job before any bytes arrive resumes with 0 bytes written.
        job.close()
        assertEquals(Result.success(0L), closed.result)
    }
}
