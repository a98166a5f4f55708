/*
 * TaggedHolder is one type whose constructor overloads each build a different kind of value, kept
 * in value. Its methods act on whichever kind it holds. Each test builds one kind through its
 * matching overload, including byte-argument forms, and calls only the methods that kind serves,
 * checking results, thrown exceptions or side effects such as logs, keyboard visibility and the
 * current snapshot. Tests share no state. Holders that need Android views or receivers get them
 * from Robolectric.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.graphics.Rect
import android.graphics.Region
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimeTaggedHolderTest {
    @Test
    fun constructorsBuildEachKind() {
        // Byte 0 builds an Api28Variant, and a ScaleFactor builds a ScaledSpec.
        assertTrue(TaggedHolder(0.toByte()).value is Api28Variant)
        assertTrue(TaggedHolder(object : ScaleFactor {}).value is ScaledSpec)
        val list = longArrayOf(1, 2, 3)
        val copy = TaggedHolder(list).value as LongList
        // Changing the source array afterwards leaves the copy at 1, 2, 3, so the constructor
        // copies the array. Only the first size entries are compared because content can be longer
        // than size.
        list[0] = 9
        assertArrayEquals(longArrayOf(1, 2, 3), copy.content.copyOf(copy.size))
        // A null array gives an empty list.
        assertEquals(0, (TaggedHolder(null as LongArray?).value as LongList).size)
    }

    @Test
    fun keyboardShowsForTheEditorOrTheFocusedViewAndHides() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val field = EditText(activity)
        val plain = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(field); addView(plain) })
        controller.windowFocusChanged(true)
        // An EditText is wrapped in a KeyboardControllerApi30 that holds that view.
        assertSame(field, (TaggedHolder(field).value as KeyboardControllerApi30).view)
        val imm = shadowOf(activity.getSystemService(InputMethodManager::class.java))

        TaggedHolder(field, 11).focusView()
        // The main looper is idled before checking, so the keyboard request completes only after
        // queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.isFocused && imm.isSoftInputVisible)
        // hideKeyboard takes effect without idling the looper.
        TaggedHolder(field, 11).hideKeyboard()
        assertFalse(imm.isSoftInputVisible)
        // A view that is no editor finds the focused one from its root.
        TaggedHolder(plain, 11).focusView()
        shadowOf(Looper.getMainLooper()).idle()
        // A plain View is no editor, so focusView works through the focused EditText found from
        // its root, and the keyboard shows again.
        assertTrue(imm.isSoftInputVisible)
    }

    @Test
    fun springSpecsAnimateEachComponent() {
        val spec = TaggedHolder(1f, 1500f, null)
        // null curves select SpringDefaults.standard.
        assertSame(SpringDefaults.standard, (spec.value as TaggedWrapper).curves)
        val start = ValueVector(0f)
        val end = ValueVector(100f)
        val still = ValueVector(0f)
        // For the vector from 0 to 100 with zero initial vector, scale is exactly the start at
        // time 0 and within 0.01 of the end at the measured duration.
        val duration = spec.measure(start, end, still)
        assertEquals(0f, spec.scale(0, start, end, still)[0], 0f)
        assertEquals(100f, spec.scale(duration, start, end, still)[0], 0.01f)
        assertEquals(0f, spec.shift(0, start, end, still)[0], 0f)
        // shift at time 0 and combine both give 0 for these inputs.
        assertEquals(0f, spec.combine(start, end, still)[0], 0f)
        // One curve a component, each with its own threshold; kind 19 has one curve for all.
        val perComponent = TaggedHolder(ValueVector(0.01f, 5f), 1f, 1500f)
        assertTrue(perComponent.get(0).getDurationNanos(0f, 100f, 0f) > perComponent.get(1).getDurationNanos(0f, 100f, 0f))
        // There are two components, so index 2 throws.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { perComponent.get(2) }
        assertSame(SpringDefaults.standard.get(0), SpringDefaults.standard.get(5))
    }

    @Test
    fun threadPoolRunsTasksOnFactoryThreads() {
        // Tasks run on threads from the factory and carry its name.
        val pool = TaggedHolder(PoolThreadFactory("pool", true)).value as ThreadPoolExecutor
        assertEquals("pool", pool.submit(Callable { Thread.currentThread().name }).get())
        // A core size of 0 keeps no threads alive once their keep-alive time passes.
        assertEquals(0, pool.corePoolSize)
        pool.shutdown()
    }

    @Test
    fun profileInstallerResultsAreLoggedAndForwarded() {
        val receiver = ProfileInstallReceiver()
        // BroadcastReceiver only allows setResultCode while a result is pending, so one is
        // installed first.
        receiver.setPendingResult(BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0))
        val diagnostics = TaggedHolder(receiver, 0)
        // A code with an exception sets the receiver's result code and logs at error level under
        // the ProfileInstaller tag, with the exception attached.
        diagnostics.onResult(7, IOException("disk"))
        var log = ShadowLog.getLogsForTag("ProfileInstaller").last()
        assertEquals(listOf(7, Log.ERROR, "RESULT_IO_EXCEPTION", "disk"), listOf(receiver.resultCode, log.type, log.msg, log.throwable.message))
        // Without an exception the code is still forwarded, and the log is at debug level with an
        // empty message.
        diagnostics.onResult(9, null)
        log = ShadowLog.getLogsForTag("ProfileInstaller").last()
        assertEquals(listOf(9, Log.DEBUG, ""), listOf(receiver.resultCode, log.type, log.msg))
        diagnostics.logDiagnostic()
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", ShadowLog.getLogsForTag("ProfileInstaller").last().msg)
    }

    @Test
    fun pointerSnapshotsPairSamplesWithCachedStateUntilUp() {
        // The cache keeps, per pointer id, the last sample's uptime, mapped position and pressed
        // state, and pairs each new sample with it.
        val cache = TaggedHolder(1.toByte())
        val toLocal = CoordinateMapper { it + 1000 }
        fun change(uptime: Long, position: Long, down: Boolean): PointerChange {
            // Pointer 7 at the given uptime, with position and position × 10 as the two coordinate
            // arguments.
            val input = PointerInput(arrayListOf(PointerSample(7, uptime, position, position * 10, down, 1f, 1, false, null, 0, position, 0)))
            val event = cache.buildSnapshot(input, toLocal)
            // The second half of the pair is the input object passed in.
            assertSame(input, event.second)
            return (event.first as LongSparseMap).values[0] as PointerChange
        }
        fun previous(change: PointerChange) = listOf(change.previousUptimeMillis, change.previousPosition, change.previousPressed)
        // A first sample has nothing cached, so its previous values are its own uptime 1 and
        // position 5, not pressed.
        assertEquals(listOf(1L, 5L, false), previous(change(1, 5, true)))
        // The second sample pairs with the first: uptime 1, and 5 × 10 = 50 passed through toLocal
        // (+1000) gives 1050, pressed.
        assertEquals(listOf(1L, 1050L, true), previous(change(2, 6, true)))
        assertEquals(listOf(2L, 1060L, true), previous(change(3, 7, false)))
        // The third sample was a release, so the cache was cleared and this sample again reports
        // its own uptime 4 and position 8, not pressed.
        assertEquals(listOf(4L, 8L, false), previous(change(4, 8, true)))
    }

    @Test
    fun boundsAndVelocity() {
        val region = TaggedHolder(7.toByte())
        // Byte 7 holds a Region, and setBounds sets its bounding rectangle.
        region.setBounds(IntBounds(1, 2, 3, 4))
        assertEquals(Rect(1, 2, 3, 4), (region.value as Region).bounds)
        val tracker = TaggedHolder(22.toByte())
        // With no movement recorded, the velocity is zero for a maximum of 10 in each direction.
        assertEquals(Vectors.pack(0f, 0f), tracker.getMaxVelocity(Vectors.pack(10f, 10f)))
        val error = assertThrows(IllegalArgumentException::class.java) { tracker.getMaxVelocity(Vectors.pack(-1f, 5f)) }
        // A negative component is refused, and the message shows both components.
        assertEquals("maximumVelocity should be a positive value. You specified=(-1.0, 5.0) px/sec", error.message)
    }

    @Test
    fun parametersAreEncodedAndReadDecoded() {
        val params = TaggedHolder(EncodedValuesBuilder(), 0)
        // Repeated setValues on one name appends rather than replaces. Names are stored with a
        // space as %20, while values get + for a space and %2B for a plus.
        params.setValues("a b", listOf("x y", "1+1"))
        params.setValues("a b", listOf("z"))
        assertEquals(listOf("x+y", "1%2B1", "z"), (params.value as EncodedValuesBuilder).values["a%20b"])
        // getSet decodes the stored names and values back to the original text.
        assertEquals(mapOf("a b" to listOf("x y", "1+1", "z")), params.getSet().associate { (it as Map.Entry<*, *>).toPair() })
        // A null among the values throws NullPointerException, and the key is not stored, so no
        // partial list is kept.
        assertThrows(NullPointerException::class.java) { params.setValues("k", listOf("v", null)) }
        assertFalse((params.value as EncodedValuesBuilder).values.containsKey("k"))
    }

    /**
     * Never ready, so the planner always runs its steps. The TCP step returns the given follow-up
     * plan or failure, the TLS step always succeeds and counts its calls, and success returns this
     * plan's own connection.
     */
    private class Plan(val next: RoutePlan? = null, val failure: Throwable? = null) : RoutePlan {
        val connection = PooledConnection()
        var tlsCalls = 0

        override fun isReady() = false

        override fun connectTcp() = PlanOutcome(next, failure)

        override fun connectTlsEtc() = PlanOutcome(null, null).also { tlsCalls++ }

        override fun handSuccess() = connection
    }

    private fun failing(e: Throwable) = Plan(failure = e)

    /**
     * Runs a ConnectionPlanner over the plans in the order given.
     */
    private fun find(vararg plans: RoutePlan) = TaggedHolder(ConnectionPlanner(plans.toList()), 0).execute()

    @Test
    fun connectionSearchTriesPlansInTurn() {
        // A TCP outcome with a follow-up plan skips TLS, and the follow-up is tried next.
        val last = Plan()
        val deferring = Plan(last)
        // The first plan fails, the deferring plan hands over to last, and last connects. The
        // trailing Plan() is never needed.
        assertSame(last.connection, find(failing(IOException("first")), deferring, Plan()))
        // The deferring plan's TLS step is skipped, and last's runs once.
        assertEquals(listOf(0, 1), listOf(deferring.tlsCalls, last.tlsCalls))

        val exhausted = assertThrows(IOException::class.java) { find(failing(IOException("first")), failing(IOException("second"))) }
        // When every plan fails, the first failure is thrown with the later ones attached as
        // suppressed.
        assertEquals("first", exhausted.message)
        assertEquals("second", exhausted.suppressed.single().message)
        val stop = UnrecoverableConnectException("stop")
        // An UnrecoverableConnectException is rethrown as the same object rather than wrapped.
        assertSame(stop, assertThrows(IOException::class.java) { find(failing(stop), Plan()) })
        // A failure that is not an IOException propagates with its own type.
        assertThrows(IllegalStateException::class.java) { find(failing(IllegalStateException())) }
        // A canceled call fails with an IOException whose message is "Canceled", even with no
        // plans to try.
        val canceled = TaggedHolder(ConnectionPlanner(listOf()).apply { call.canceled = true }, 0)
        assertEquals("Canceled", assertThrows(IOException::class.java) { canceled.execute() }.message)
    }

    @Test
    fun flowCollectionGoesThroughAnAdapter() {
        val source = object : FlowSource {}
        var received: ValueCollector? = null
        val upstream = object : ValueFlow {
            // Records the collector it receives and returns the continuation, so the test can see
            // what the holder passed on.
            override fun fetch(collector: ValueCollector, continuation: ResumeCallback) = continuation.also { received = collector }

            override fun getSource() = source
        }
        val collector = object : ValueCollector {}
        val callback = object : ResumeCallback {
            override val context = EmptyCoroutineContext

            override fun resumeWith(result: Result<Any?>) {}
        }
        val flow = TaggedHolder(upstream, 0)
        // fetch returns what upstream returned, and hands upstream a CollectorAdapter whose
        // downstream is the original collector.
        assertSame(callback, flow.fetch(collector, callback))
        assertSame(collector, (received as CollectorAdapter).downstream)
        assertSame(source, flow.getSource())
    }

    @Test
    fun reedSolomonCorrectsErrorsInPlace() {
        // The same checks run for both fields.
        for (field in listOf(GaloisField.defaultField, GaloisField(0x012D, 256, 1))) {
            val holder = TaggedHolder(field, 0)
            // An all-zero codeword is valid, so the two nonzero entries at 2 and 7 are two errors.
            // Four check symbols can correct up to two.
            val data = IntArray(10).also { it[2] = 5; it[7] = 9 }
            assertEquals(2, holder.correctErrors(data, 4))
            assertArrayEquals(IntArray(10), data)
            data[4] = 3
            // One error is corrected, and then clean data reports 0 corrections.
            assertEquals(1, holder.correctErrors(data, 4))
            assertEquals(0, holder.correctErrors(data, 4))
            assertArrayEquals(IntArray(10), data)
            // Empty data is refused.
            assertThrows(IllegalArgumentException::class.java) { holder.correctErrors(IntArray(0), 4) }
        }
    }

    @Test
    fun watchingASecondChannelPromotesTheManager() {
        val a = ChannelKey()
        val b = ChannelKey()
        // Reports a state read to the current snapshot's read observer, as a state access inside a
        // watched block would.
        fun read(state: Any) = Snapshots.current().readObserver!!.onRead(state)
        for (reads in listOf(listOf("s1"), listOf("s1", "s2"))) {
            val single = SingleChannelManager()
            val watcher = TaggedHolder(single, 0)
            val outer = Snapshots.current()
            // runAndWatch returns the block's result, here "r".
            assertEquals("r", watcher.runAndWatch(a) { reads.forEach(::read); "r" })
            // Watching a second channel turns the single-channel manager into a
            // MultiChannelManager. Its entries keep every read in order, each paired with the
            // channel it was watched under.
            watcher.runAndWatch(b) { read("s3") }
            val entries = (watcher.value as MultiChannelManager).entries
            assertEquals(reads.map { it to a } + ("s3" to b), entries.map { it.state to it.channel })
            // The outer snapshot is current again after watching.
            assertSame(outer, Snapshots.current())
        }
        var nested: StateSnapshot? = null
        val watcher = TaggedHolder(MultiChannelManager(), 0)
        assertThrows(IllegalStateException::class.java) { watcher.runAndWatch(a) { nested = Snapshots.current(); error("block") } }
        // A block that throws still has its nested snapshot disposed before the exception
        // propagates.
        assertTrue(nested!!.disposed)
        // A holder whose value is null counts as a disposed manager.
        val disposed = assertThrows(IllegalStateException::class.java) { TaggedHolder(null as Any?, 0).runAndWatch(a) { null } }
        assertEquals("Called runAndWatch on a manager that has been disposed of", disposed.message)
    }
}
