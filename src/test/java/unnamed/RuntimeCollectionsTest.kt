/*
 * Each test builds one small runtime type directly, under Robolectric with a plain Application,
 * and checks its behaviour on edge inputs such as blank keys, duplicates, removed neighbours and
 * null parcel fields. The tests share no state except the static MutableValue.onChange hook, which
 * the last test sets and then clears to null.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.Parcel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimeCollectionsTest {
    @Test
    fun registryRefusesBlankKeysAndKeepsHandlersInOrder() {
        // The matcher accepts only Strings, which is all that matches checks against below.
        val registry = HandlerRegistry(null, Matcher { it is String })
        // An empty key and one made only of a space, a tab and a no-break space are both refused.
        for (key in listOf("", " \t\u00A0")) {
            assertThrows(IllegalArgumentException::class.java) { registry.register(key, Producer { 1 }) }
        }
        val first = Producer { 1 }
        val second = Producer { 2 }
        // Registering the same handler twice keeps both entries, so the list holds first, second,
        // first in registration order.
        registry.register(" k", first)
        registry.register(" k", second)
        registry.register(" k", first)
        assertEquals(listOf(first, second, first), registry.registry.get(" k"))
        assertTrue(registry.matches("text"))
        assertFalse(registry.matches(1))
        // The registry was built with null restored values, so resolve finds nothing even for a
        // key that has handlers.
        assertNull(registry.resolve(" k"))
    }

    @Test
    fun frozenCopyHandsOutRestoredValuesInTurn() {
        val restored = linkedMapOf<Any, Any>("b" to listOf(1, 2, 3), "a" to listOf(4))
        // The registry is handed its own LinkedHashMap, so adding "c" to restored afterwards
        // cannot reach it.
        val registry = HandlerRegistry(LinkedHashMap(restored), Matcher { true })
        restored["c"] = listOf(5)
        // resolve hands out a key's list one element per call, and once the list is used up it
        // keeps returning the last element. "b" gives 1, 2, 3, then 3 again, "a" gives 4, and "c"
        // gives null.
        assertEquals(listOf(1, 2, 3, 3, 4, null), listOf("b", "b", "b", "b", "a", "c").map(registry::resolve))
        assertNull(HandlerRegistry(LinkedHashMap<Any, Any>(), Matcher { true }).resolve("b"))
    }

    @Test
    fun handlerHolderIgnoresTheHandlerWhenMaskBitZeroIsSet() {
        val handler = SuspendFunction1 { it }
        // Mask 3 has bit zero set, so the holder equals DEFAULT whatever the handler is.
        assertEquals(HandlerHolder.DEFAULT, HandlerHolder(3, handler))
        // Mask 2 has bit zero clear and equals mask 0 with the same handler.
        assertEquals(HandlerHolder(0, handler), HandlerHolder(2, handler))
        // Two lambdas with the same body are still different handlers, so the holders differ.
        assertFalse(HandlerHolder(0, handler) == HandlerHolder(0, SuspendFunction1 { it }))
    }

    @Test
    fun mapKeySetFollowsThePersistentMap() {
        assertEquals(listOf<Any>(), MapKeySet.EMPTY.toList())
        // The set follows the map as a chain from the first key to the last: "a" maps to "b", "b"
        // to "c", and "c" ends the chain. That gives three elements in chain order.
        val set = MapKeySet("a", "c", PersistentMap(mapOf("a" to "b", "b" to "c", "c" to NodeRoot.ROOT)))
        assertEquals(3, set.size)
        assertTrue("b" in set)
        assertFalse("d" in set)
        assertEquals(listOf("a", "b", "c"), set.toList())
    }

    /**
     * Reads prev and writes next through their Unsafe offsets so the test can wire and inspect the
     * links by hand; isRemoved comes from the removed flag.
     */
    private class Node(prev: Node?, var removed: Boolean = false) : LockFreeNode(prev) {
        override fun isRemoved() = removed

        fun prev() = UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOffset)

        fun link(next: Any) = UnsafeHolder.UNSAFE.putObjectVolatile(this, nextOffset, next)
    }

    @Test
    fun lockFreeNodeUnlinksPastRemovedNeighbours() {
        val a = Node(null)
        val b = Node(a, removed = true)
        val c = Node(b, removed = true)
        val d = Node(c)
        // Links form a→b→c→d, with b and c marked removed.
        a.link(b)
        b.link(c)
        c.link(d)
        // Removing c unlinks past every removed neighbour, so a and d end up pointing at each
        // other directly.
        c.remove()
        assertSame(d, a.next)
        assertSame(a, d.prev())
        // With the EMPTY marker stored as d's next, the next property reads null.
        d.link(MarkerObject.EMPTY)
        assertNull(d.next)
        // Removing d, whose next is the marker, leaves its prev at a.
        d.remove()
        assertSame(a, d.prev())
    }

    @Test
    fun restarterSavesClassNamesInInsertionOrder() {
        val registry = SavedStateRegistry()
        val restarter = RestarterProvider(registry)
        // Constructing the provider registers it with the registry under the Restarter key.
        assertSame(restarter, registry.providers["androidx.savedstate.Restarter"])
        // "B" is added twice but saved once, and the saved order is the order of first insertion.
        restarter.classes.addAll(listOf("B", "A", "B"))
        assertEquals(listOf("B", "A"), restarter.saveState().getStringArrayList("classes_to_restore"))
    }

    @Test
    fun pendingIntentRequestSurvivesAParcel() {
        // The parcel is laid out in the order CREATOR reads it: sender, fill-in intent, flagsMask
        // 3, flagsValues 1.
        val sender = IntentSender(Binder())
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sender, 0)
        parcel.writeParcelable(Intent("fill"), 0)
        parcel.writeInt(3)
        parcel.writeInt(1)
        parcel.setDataPosition(0)
        val request = PendingIntentRequest.CREATOR.createFromParcel(parcel)
        // writeToParcel overwrites the same parcel from the start, and reading it back checks that
        // the writer uses the reader's layout.
        parcel.setDataPosition(0)
        request.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = PendingIntentRequest.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(sender, "fill", 3, 1), listOf(copy.sender, copy.fillInIntent.action, copy.flagsMask, copy.flagsValues))
        parcel.setDataPosition(0)
        // A null parcelable in the sender slot makes the constructor throw NullPointerException.
        parcel.writeParcelable(null, 0)
        parcel.setDataPosition(0)
        assertThrows(NullPointerException::class.java) { PendingIntentRequest(parcel) }
        parcel.recycle()
    }

    @Test
    fun providerSingletonIsACoroutineContextElement() {
        val element = ProviderSingleton.INSTANCE
        val context = CoroutineName("x") + element
        // The element is found under ScaledElement.KEY. Removing that key from the combined
        // context leaves only the CoroutineName.
        assertSame(element, context[ScaledElement.KEY])
        assertEquals(CoroutineName("x"), context.minusKey(ScaledElement.KEY))
        // Removing its own key from the element alone gives EmptyCoroutineContext, and fold visits
        // only the element itself.
        assertSame(EmptyCoroutineContext, element.minusKey(ScaledElement.KEY))
        assertEquals(listOf(element), (element as CoroutineContext).fold(listOf<Any>()) { list, e -> list + e })
        // INSTANCE has priority 0, and the constructor argument 1 gives priority 1.
        assertEquals(listOf(0f, 1f), listOf(element.priority, ProviderSingleton(1).priority))
    }

    @Test
    fun listValueFunctionReturnsTheListOrItsFirstValue() {
        val list = listOf(ValueSource { "v" })
        // Index 0 returns the list itself, and 1 returns the value of the list's first source. On
        // an empty list, 1 throws.
        assertSame(list, ListValueFunction(list, 0).invoke())
        assertEquals("v", ListValueFunction(list, 1).invoke())
        assertThrows(IndexOutOfBoundsException::class.java) { ListValueFunction(listOf<Any>(), 1).invoke() }
    }

    @Test
    fun booleanStateHolderValueIsItsEnabledState() {
        val holder: StateSource = BooleanStateHolder()
        var changes = 0
        // onChange counts notifications raised by the write. It is reset to null so later code is
        // not counted.
        MutableValue.onChange = Runnable { changes++ }
        holder.value = true
        MutableValue.onChange = null
        assertTrue((holder as BooleanStateHolder).isEnabled)
        assertEquals(listOf(true, 1), listOf(holder.value, changes))
    }
}
