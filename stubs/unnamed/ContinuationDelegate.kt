// Stand-in for the delegate a flow continuation waits on: a value that is set once.
package unnamed

import kotlinx.coroutines.Job

class ContinuationDelegate {
    private val done = Job()

    /** The value, once complete has set it. */
    var value: Any? = null
        private set

    /** Sets the value and resumes whoever waits in join. */
    fun complete(result: Any?) {
        value = result
        done.complete()
    }

    /** Suspends until the value is set. */
    suspend fun join() = done.join()
}
