// Stand-ins for the library pieces the call screening service is built on: Kotlin's lazy modes,
// array, charset and empty-list helpers, androidx's ArraySet and NotificationCompat's per-API
// builder calls, and LocalKeyStore for AndroidKeyStore where the host (Robolectric) has none.
package unnamed

import android.app.Notification
import android.content.Context
import java.io.File
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** Kotlin's LazyThreadSafetyMode. */
enum class LazyMode { SYNCHRONIZED }

/** Kotlin's array helpers. */
object ArrayUtils {
    /** The elements from fromIndex up to toIndex. */
    @JvmStatic
    fun copyRange(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = array.copyOfRange(fromIndex, toIndex)
}

/** Kotlin's Charsets. */
object TextCharsets {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}

/** Kotlin's empty list. */
object NoItems : List<Any?> by emptyList()

/** androidx's ArraySet: a set of its capacity, kept in insertion order. */
class CompactSet<E>(capacity: Int) : LinkedHashSet<E>(capacity)

/** NotificationCompat's API 29 builder calls, with the compat builder's defaults. */
object NotificationApi29 {
    @JvmStatic
    fun applyOptions(builder: Notification.Builder) {
        builder.setAllowSystemGeneratedContextualActions(true)
    }

    @JvmStatic
    fun applyExtras(builder: Notification.Builder) {
        builder.setBubbleMetadata(null)
    }
}

/** NotificationCompat's API 36 builder calls; the SDK built against predates them, so there is nothing to set. */
object NotificationApi36 {
    @JvmStatic
    fun applyOptions(@Suppress("UNUSED_PARAMETER") builder: Notification.Builder) {
    }
}

/** AndroidKeyStore where the host has none: the app's AES keys, made once and kept in its no-backup files. */
object LocalKeyStore {
    @JvmStatic
    @Synchronized
    fun secretKey(context: Context, alias: String): SecretKey {
        val file = File(context.noBackupFilesDir, "$alias.key")
        if (!file.exists()) file.writeBytes(ByteArray(32).also(SecureRandom()::nextBytes))
        return SecretKeySpec(file.readBytes(), "AES")
    }
}
