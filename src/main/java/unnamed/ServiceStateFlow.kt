package unnamed

import kotlinx.coroutines.Job

/**
 * The view model's state flow: a value the screen reads, whose changed writes run the
 * composition again (it is a [MutableValue]).
 */
class StateFlowHolder(initial: Any?) : MutableValue(initial) {
    /** Sets [value] if the current value is [expected] (null: whatever it is); true if set. */
    fun update(expected: Any?, value: Any?): Boolean {
        if (expected != null && expected != getValue()) return false
        setValue(value)
        return true
    }
}

object StateHolders {
    /** A state flow starting at [initial]. */
    @JvmStatic
    fun create(initial: Any?): StateFlowHolder = StateFlowHolder(initial)
}

/** The read-only view of a state flow; [job] is the job that feeds it, if any. */
class ReadOnlyState<T>(@JvmField val source: StateFlowHolder, @Suppress("UNUSED_PARAMETER") job: Job?) {
    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = source.getValue() as T
}
