@file:Suppress("UNUSED_PARAMETER")

package unnamed

import android.content.Context
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The app's stores and the printer sender, made from the app Context by the container.

/** The app's settings. */
class AppPreferences(context: Context)

/** What the app keeps of the signed-in session besides its token ([TokenSource]). */
class SessionPreferences(context: Context)

/**
 * The receipt settings: texts by name in a file, read with the version they were read at and
 * changed as a whole through a transform, as a DataStore is. Settings that can't be decoded are
 * replaced by none, written back.
 */
class PreferenceStore(context: Context) {
    /** The settings file, opened on first use. */
    val connection = lazy { StorageConnection(File(context.filesDir, "receipt_settings.json")) }
    private val lock = Mutex()

    /** What counts the versions: the connection. */
    fun coordinator(): StorageConnection = connection.value

    /** The settings with their version: ReceiptCoroutine variant 0. */
    suspend fun read(): DataSnapshot {
        val data = Ref.ObjectRef<Any?>().apply { element = emptyMap<String, String>() }
        val version = Ref.IntRef()
        runBody(ReceiptCoroutine(data, this, version, null))
        return DataSnapshot(data.element, data.element.hashCode(), version.element)
    }

    fun readData(hasLock: Boolean, continuation: Continuation): Any? = ::read.startCoroutineUninterceptedOrReturn(continuation)

    /** Writes [data]; returns its version. */
    fun writeData(data: Any?, updateCache: Boolean, continuation: Continuation): Any? = connection.value.write(data)

    /**
     * Stores what [transform] (value, continuation) gives for the settings, and returns it
     * (ReceiptCoroutine variant 1); a transform that changed the value it was given is refused.
     */
    suspend fun update(transform: Invokable2): Any? = lock.withLock {
        runBody(ReceiptCoroutine(this, currentCoroutineContext(), transform, null))
    }
}

/** A settings file: a JSON object of texts, whose writes are counted as versions. */
class StorageConnection(private val file: File) {
    private val format = MapSerializer(String.serializer(), String.serializer())

    @Volatile
    private var version = 0

    /** Runs [block] (connection, continuation) on this connection. */
    fun read(block: Invokable2, continuation: Continuation): Any? = block.invoke(this, continuation)

    /** The stored texts, none if there is no file; [DecodeException] if it can't be decoded. */
    fun readData(): Map<String, String> = try {
        if (file.exists()) Json.decodeFromString(format, file.readText()) else emptyMap()
    } catch (e: SerializationException) {
        throw DecodeException("Unable to parse the receipt settings.", e)
    }

    fun currentVersion(): Int = version

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun write(data: Any?): Int {
        file.writeText(Json.encodeToString(format, data as Map<String, String>))
        return ++version
    }
}

/** Sends receipts and labels to the printer. */
class PrintSender(context: Context)
