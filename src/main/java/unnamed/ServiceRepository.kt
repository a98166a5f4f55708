package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The service data as the view model reads and changes it, through [client]. */
class ServiceRepository(@JvmField val client: LorroRiaClient, private val context: Context) {
    /** Lists kept between visits, by key ("jobs", "purchases"); a form that adds one drops its list. */
    @JvmField
    val cache = HashMap<String, List<Any?>>()

    /** The jobs list without search or status. */
    @JvmField
    val jobs = CachedList("jobs") { client.listJobsByStatus(null) }

    @JvmField
    val purchases = CachedList("purchases") { client.listPurchases(0) }

    /** A page of customers matching [query], from [offset]. */
    suspend fun fetchPage(query: String, offset: Int): List<Customer> = client.searchCustomers(query, offset)

    /** Adds a record under [path], sent with a request_id so that a retry adds it once. */
    suspend fun create(request: JsonObject, path: String): JsonObject = client.postWithRequestId(request, path)

    suspend fun createStaff(request: JsonObject): JsonObject = client.addTeamMember(request)

    /** Sends [request]'s change of job [id]. */
    suspend fun deleteJob(request: JsonObject, id: String): JsonObject = client.updateJob(request, id)

    suspend fun downloadImage(entity: String, parentId: String, blobId: String): ByteArray =
        client.downloadPhoto(entity, parentId, blobId)

    /**
     * Saves [bytes] as photo [photoId] of record [id] in [entity], with [kind] and [caption];
     * ReceiptCoroutine calls it with its continuation, as it does [getPhotos].
     */
    fun savePhoto(entity: String, id: String, photoId: String, kind: String, caption: String, bytes: ByteArray, continuation: Continuation): Any? =
        suspend { client.uploadPhoto(entity, id, photoId, kind, caption, bytes) }.startCoroutineUninterceptedOrReturn(continuation)

    fun getPhotos(entity: String, id: String, continuation: Continuation): Any? =
        suspend { client.listPhotos(entity, id) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The phone's contacts that have a number, to import as customers. */
    fun readContacts(): List<Contact> =
        context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) Contact(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty()) else null }.toList()
        }.orEmpty()

    /** The picked image at [uri], its longer side at most 1600 px (see [ImageSizeLimiter]). */
    fun decodePhoto(uri: Uri): Bitmap =
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri), ImageSizeLimiter())

    /** A list kept in [cache] under [key]: load reads it from there if it is kept. */
    inner class CachedList(private val key: String, private val fetch: suspend () -> List<Any?>) {
        suspend fun load(): List<Any?> = synchronized(cache) { cache[key] } ?: refresh()

        suspend fun refresh(): List<Any?> = fetch().also { synchronized(cache) { cache[key] = it } }
    }
}

/** What keeps the view model's lists up to date: its [store]. */
class SyncController(@JvmField val store: ServiceRepository)
