// Stand-ins for the small parts of androidx.datastore and of the Kotlin runtime that
// ReceiptCoroutine and PreferenceStore call: a read snapshot, the corruption exception, the read
// and transform lambdas, the formats, the dispatchers, and the compiler's call of a hand-written
// coroutine body from a suspend function.
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Data as read: its value, the value's hash then, and the version it was read at. */
class DataSnapshot(@JvmField val value: Any?, @JvmField val valueHash: Int, @JvmField val version: Int)

/** The stored data can't be decoded (DataStore's CorruptionException). */
class DecodeException(message: String, cause: Throwable?) : IOException(message, cause)

/** The read lambda (connection, continuation): the connection's data. */
class StoreLambda(@Suppress("UNUSED_PARAMETER") variant: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation?) : Invokable2 {
    override fun invoke(connection: Any?, continuation: Any?): Any? = (connection as StorageConnection).readData()
}

/** The transform lambda (scope, continuation): [transform] of the snapshot's value. */
class BlockLambda(
    private val transform: Invokable2,
    private val snapshot: DataSnapshot,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : Invokable2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = transform.invoke(snapshot.value, continuation)
}

object Formats {
    @JvmStatic
    fun prefixed(prefix: String, text: String) = prefix + text
}

object AppDispatchers {
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}

/** Runs [body] (invoke(completion)) and returns its outcome, suspending while it does. */
suspend fun runBody(body: Invokable1): Any? = suspendCoroutineUninterceptedOrReturn { caller ->
    body.invoke(object : Continuation {
        override val context get() = caller.context

        override fun resumeWith(result: Result<Any?>) = caller.intercepted().resumeWith(result)
    })
}
