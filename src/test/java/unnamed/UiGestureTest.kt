/*
 * Exercises gesture and input pieces by calling coroutine bodies directly with hand-made scopes
 * and completions, so suspension and results can be seen without a dispatcher. Pointer events come
 * from queues or single lists, and results are read from recording lambdas, channels or the nodes'
 * fields. Positions and sizes travel as packed longs, built with pack and read back with xOf.
 */
package unnamed

import kotlin.coroutines.Continuation as KContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.exp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Pointer, drag, anchor, image size, fling and focus handling of the UI toolkit. */
class UiGestureTest {
    /**
     * Same layout as the drawing tests: x's float bits high, y's low.
     */
    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * Reads back only the high half, which holds x.
     */
    private fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    /**
     * Every pointer uses id 0; only time, position, pressed state and history vary.
     */
    private fun pointer(position: Long, time: Long, pressed: Boolean = true, history: List<HistoricalPoint> = emptyList()) =
        PointerChange(0L, time, position, pressed, history)

    /** Records what a body hands its completion. */
    private class Completion : Continuation {
        // Stays null while the body is suspended; set once the body completes.
        var result: Result<Any?>? = null
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun pressedWhileAnyPointerIsDown() {
        // Three queued events: one pressed pointer, then one released and one pressed, then only a
        // released one.
        val queued = ArrayDeque(
            listOf(
                PointerEventData(listOf(pointer(0L, 0L)), 1),
                PointerEventData(listOf(pointer(0L, 1L, pressed = false), pointer(0L, 1L)), 3),
                PointerEventData(listOf(pointer(0L, 2L, pressed = false)), 2),
            )
        )
        var waiting: KContinuation<Any?>? = null
        // Hands out queued events, and once the queue is empty keeps the continuation and
        // suspends, so the test can resume it by hand.
        val scope = TouchScope { _, continuation ->
            if (queued.isEmpty()) {
                waiting = continuation
                CoroutineSingletons.COROUTINE_SUSPENDED
            } else {
                queued.removeFirst()
            }
        }
        val states = ArrayList<Any?>()
        // The collector records each pressed state the body emits, in order.
        val body = FlowCollectCoroutine(SuspendFunction1 { states.add(it) }, null)

        // The three queued events emit true (one down), true (any of two down), false (none down);
        // the empty queue then makes the body suspend.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, body.invoke(scope, Completion()))
        assertEquals(listOf(true, true, false), states)

        // Resuming the stored continuation keeps the same body running, which emits true for the
        // new press.
        waiting!!.resumeWith(Result.success(PointerEventData(listOf(pointer(0L, 3L)), 1)))
        assertEquals(listOf(true, true, false, true), states)
    }

    @Test
    fun queuedDragSamplesAreMergedAndTheVelocitySentOnStop() = runBlocking {
        // Each scroll call adds one entry, so a single entry shows that the queued drags were
        // merged.
        val scrolled = ArrayList<Any?>()
        val controller = ScrollController(false, false, SuspendFunction1 { scrolled.add(it) })
        val node = RouteMapController(controller, object : DragConfig {}, object : DragCallbacks {})
        // Positions arrive negated: -3 and -4 queue drags of 3 and 4.
        val history = listOf(HistoricalPoint(16L, pack(-3f, 0f)), HistoricalPoint(20L, pack(0f, 0f)))
        assertTrue(node.hasChangedRegion(PointerEventData(listOf(pointer(pack(-4f, 0f), 32L, history = history)), 6)))

        // The extra 2 is added to the queued 3 and 4 before scrolling.
        node.moveCameraTo(controller, DragSample(pack(2f, 0f), 0L, false))

        // One scroll of 3 + 4 + 2 = 9.
        assertEquals(listOf(9f), scrolled)
        // tryReceive does not suspend, so the stop event must already be in the channel.
        val stopped = node.events.tryReceive().getOrNull() as DragStoppedEvent
        // 7 more pixels over the 32 ms after the first sample.
        assertEquals(7f * 1000f / 32f, xOf(stopped.velocity), 1e-3f)
        // Null means the queue was drained when the drag stopped.
        assertNull(RouteMapController.reduceFlow(node.pendingSamples))
    }

    @Test
    fun changedRegionOnlyWhenASampleIsQueued() {
        // The first flag puts the controller on the vertical axis.
        val controller = ScrollController(true, false, SuspendFunction1 { it })
        val node = RouteMapController(controller, object : DragConfig {}, object : DragCallbacks {})
        // A horizontal move gives no distance on the vertical axis.
        assertFalse(node.hasChangedRegion(PointerEventData(listOf(pointer(pack(-5f, 0f), 1L)), 6)))
        // An event with no pointers queues nothing either.
        assertFalse(node.hasChangedRegion(PointerEventData(emptyList(), 6)))
        // The same horizontal pointer with event type 12 instead of 6 does queue a sample.
        assertTrue(node.hasChangedRegion(PointerEventData(listOf(pointer(pack(-5f, 0f), 2L)), 12)))
        // The queued sample is marked final.
        val final = RouteMapController.reduceFlow(node.pendingSamples)!!
        assertTrue(final.isFinal)

        // With the flag set the node reports a change even for an empty event.
        node.alwaysHandled = true
        assertTrue(node.hasChangedRegion(PointerEventData(emptyList(), 6)))
    }

    @Test
    fun gestureMovesTheNodeToTheAnchorTarget() {
        val node = NodeController(0L)
        val session = GestureSession()
        val reported = ArrayList<Any?>()
        // Anchor (10, 20) plus delta (1, 1) gives the target (11, 21).
        val body = MapMoveCoroutine(session, node, Anchor(pack(10f, 20f)), pack(1f, 1f), SuspendFunction1 { reported.add(it) }, null)

        // Unit, not the suspend marker, means the move finished without suspending.
        assertEquals(Unit, body.invoke(CoroutineScope(EmptyCoroutineContext), Completion()))
        assertEquals(pack(11f, 21f), session.target)
        assertEquals(pack(11f, 21f), node.position)
        assertEquals(listOf<Any?>(pack(11f, 21f)), reported)
    }

    @Test
    fun loadedImageSizeIsEmittedOnlyForTheSameDocument() {
        // Every load gives 200 by 100, so the emitted size depends only on the converter.
        val repository = object : ImageRepository(Dispatchers.Unconfined) {
            override fun loadSize(path: String, size: Long): PixelSize = PixelSize(PackedInts.pack(200, 100))
        }
        // Halving turns 200 by 100 into 100 by 50.
        val half = SizeConverter { it / 2 }
        val editor = EditorState(EditorDocument("a"), half)
        val scope = CoroutineScope(EmptyCoroutineContext)
        val size = PackedInts.pack(400, 400)

        // Document "b" does not match the editor's "a", so nothing is stored.
        MapMoveCoroutine(repository, "b", size, PixelSize(0L), editor, half, null).invoke(scope, Completion())
        assertEquals(0L, editor.current().size)
        // A new lambda that also halves still gets nothing stored, so the converter must be the
        // same instance as the editor's.
        MapMoveCoroutine(repository, "a", size, PixelSize(0L), editor, SizeConverter { it / 2 }, null).invoke(scope, Completion())
        assertEquals(0L, editor.current().size)
        // The passed size already equals the converted 100 by 50, so nothing is stored.
        MapMoveCoroutine(repository, "a", size, PixelSize(PackedInts.pack(100, 50)), editor, half, null).invoke(scope, Completion())
        assertEquals(0L, editor.current().size)

        // Same document, same converter, different prior size: the size is stored in both the
        // current state and lastSize.
        MapMoveCoroutine(repository, "a", size, PixelSize(0L), editor, half, null).invoke(scope, Completion())
        assertEquals(PackedInts.pack(100, 50), editor.current().size)
        assertEquals("a", editor.current().document.id)
        assertEquals(PackedInts.pack(100, 50), editor.lastSize!!.packed)
    }

    @Test
    fun flingScrollsToItsEndAndReturnsTheVelocityLeft() = runBlocking {
        var scrolled = 0f
        // The scroll scope consumes each delta in full and sums it.
        val loader = ScaledValueLoader(1000f, FlingBehavior(DecaySpec()), ScrollScope { delta -> scrolled += delta; delta })
        val left = with(loader) { load() }
        // Decay at rate 4.2 covers v0 / 4.2 overall: 1000 / 4.2 ≈ 238.1 pixels.
        assertEquals(1000f / 4.2f, scrolled, 0.5f)
        // The fling stops once the speed has decayed close to zero, leaving a small remainder.
        assertTrue(left in 0f..0.2f)

        // 0.5 is too slow to fling, so it comes back unchanged and the scope is never called.
        assertEquals(0.5f, with(ScaledValueLoader(0.5f, FlingBehavior(DecaySpec()), ScrollScope { error("no fling") })) { load() }, 0f)
    }

    @Test
    fun cancelledFlingReturnsTheCurrentVelocity() = runBlocking {
        var frames = 0
        var left = 0f
        lateinit var job: Job
        job = launch {
            // Cancelling the launched job on the third frame stops the fling mid-decay.
            val loader = ScaledValueLoader(1000f, FlingBehavior(DecaySpec()), ScrollScope { delta ->
                if (++frames == 3) job.cancel()
                delta
            })
            left = with(loader) { load() }
        }
        job.join()
        assertEquals(3, frames)
        // Three frames are 0.048 s, so about 1000 · e^(−4.2 · 0.048) ≈ 817 is left.
        assertEquals(1000f * exp(-4.2f * 0.048f), left, 1e-2f)
    }

    @Test
    fun focusStartsAndStopsTheSessionOncePerChange() {
        // The holder's layout is handed to the repository when a session starts.
        val holder = TextLayoutHolder()
        val layout = TextLayoutResult()
        holder.layout = layout
        val repository = Repository()
        val selection = TextSelectionState()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val handler = ToggleSyncHandler(holder, true, repository, DataSource(), Settings(), SessionStore(), selection, scope, Dispatchers.Unconfined)

        // Focus on an enabled field checks the holder, opens the repository and links it as the
        // session.
        handler.invoke(ToggleEvent(true))
        assertTrue(holder.isChecked)
        assertTrue(repository.isOpen)
        assertSame(repository, holder.session)
        assertSame(layout, repository.layout)

        // Clearing the layout shows whether a repeated focus would start a second session.
        repository.layout = null
        handler.invoke(ToggleEvent(true))
        assertNull(repository.layout)

        // A selection from 2 to 5 collapses to its end, (5, 5), when focus is lost.
        selection.selection = PackedInts.pack(2, 5)
        handler.invoke(ToggleEvent(false))
        assertFalse(holder.isChecked)
        assertFalse(repository.isOpen)
        assertNull(holder.session)
        assertEquals(PackedInts.pack(5, 5), selection.selection)

        // Losing focus again is not a change, so this selection must stay as it is.
        selection.selection = PackedInts.pack(1, 3)
        handler.invoke(ToggleEvent(false))
        assertEquals(PackedInts.pack(1, 3), selection.selection)
    }

    @Test
    fun disabledFieldKeepsNoSessionWhenFocused() {
        val holder = TextLayoutHolder()
        val repository = Repository()
        val handler = ToggleSyncHandler(holder, false, repository, DataSource(), Settings(), SessionStore(), TextSelectionState(),
            CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined)
        // The disabled flag still marks the holder checked but never opens a session.
        handler.invoke(ToggleEvent(true))
        assertTrue(holder.isChecked)
        assertFalse(repository.isOpen)
        assertNull(holder.session)
    }
}
