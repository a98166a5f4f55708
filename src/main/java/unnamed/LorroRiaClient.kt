/*
 * Wraps a JSON HTTP API in suspend methods, one per endpoint. Each method gets a bearer token from
 * the token source, builds the URL against the base URL, and sends the request through the shared
 * Ktor client. It then passes the response to decode or ensureSuccess, which turn any non-2xx
 * status into ApiException and otherwise read the body as the type the caller expects. The only
 * mutable state is requestIds, which postWithRequestId guards with a lock so that a retried POST
 * to the same path resends the same id. Because the token is read before the request is built, a
 * missing token fails before any network call.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

/** Client API layanan; setiap request membawa token dari [TokenSource]. */
class LorroRiaClient(
    private val httpClient: HttpClient,
    private val tokenSource: TokenSource,
) {

    /** `request_id` per path; dipakai ulang sampai request itu berhasil. */
    private val requestIds = mutableMapOf<String, String>()

    /** Ubah order. */
    suspend fun updateJob(body: JsonObject, jobId: String): JsonObject {
        // If tokenSource returns null, authToken throws ApiException 401 here, so no request is
        // sent; the same order holds in every endpoint method.
        val token = authToken()
        // jobId is placed into the path as given, and apiUrl then resolves that relative path
        // against BASE_URL through Urls.resolve.
        val response = httpClient.request(apiUrl("jobs/$jobId")) {
            method = HttpMethod.Put
            bearerAuth(token)
            jsonBody(body)
        }
        // The target type, JsonObject, is inferred from the return type; a non-2xx status throws
        // ApiException instead of returning.
        return response.decode()
    }

    /** Ubah anggota tim. */
    suspend fun updateTeamMember(body: JsonObject, memberId: String): JsonObject {
        val token = authToken()
        val response = httpClient.request(apiUrl("team/$memberId")) {
            method = HttpMethod.Put
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Unggah bytes foto dengan PUT. */
    suspend fun uploadPhoto(
        entity: String,
        id: String,
        version: String,
        kind: String,
        caption: String,
        bytes: ByteArray,
    ): WorkPhoto {
        val token = authToken()
        // Only the query values pass through UrlCodec; entity, id and version go into the path as
        // given.
        val encodedKind = UrlCodec.encode(kind, false)
        val encodedCaption = UrlCodec.encode(caption, false)
        // The URL is built by appending directly to BASE_URL rather than through apiUrl, so the
        // path segment follows BASE_URL character for character.
        val target = "$BASE_URL$entity/$id/photos/$version?kind=$encodedKind&caption=$encodedCaption"
        // When the error body cannot be read as Problem, this call's failure message is the
        // photo-specific text passed to decode, not the shared default.
        return httpClient.request(target) {
            method = HttpMethod.Put
            bearerAuth(token)
            contentType(ContentType.Image.JPEG)
            // The byte array is sent as-is with a JPEG content type; nothing here checks that the
            // bytes really are JPEG.
            setBody(bytes)
            // Timeout request dan socket 60 detik untuk unggahan foto.
            timeout {
                requestTimeoutMillis = 60_000
                socketTimeoutMillis = 60_000
            }
            method = HttpMethod.Put
        }.decode("Foto belum tersimpan. Coba lagi.")
    }

    /** Tambah anggota tim. */
    suspend fun addTeamMember(body: JsonObject): JsonObject {
        val token = authToken()
        val response = httpClient.request(apiUrl("team")) {
            method = HttpMethod.Post
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** POST dengan `request_id` yang sama untuk path yang sama sampai berhasil. */
    suspend fun postWithRequestId(body: JsonObject, path: String): JsonObject {
        // The lookup runs under the lock, so concurrent calls for one path share one id. For
        // example, a first POST to jobs gets id A; if it fails, A stays in the map and the retry
        // sends A again; after a success the entry is removed, and the next POST gets a new id B.
        val requestId = synchronized(requestIds) {
            requestIds.getOrPut(path) { UUID.randomUUID().toString() }
        }
        // Map plus lets the right side win, so any request_id already in body is replaced by the
        // tracked id.
        val payload = JsonObject(body + mapOf("request_id" to JsonPrimitive(requestId)))
        val token = authToken()
        val response = httpClient.request(apiUrl(path)) {
            method = HttpMethod.Post
            bearerAuth(token)
            jsonBody(payload)
        }
        // If decode throws on a non-2xx status, or the request itself throws, the removal below is
        // skipped and the id survives for the retry.
        val result: JsonObject = response.decode()
        synchronized(requestIds) {
            // The entry is removed only if it still holds this call's id. Example: calls 1 and 2
            // both send A; call 1 succeeds and removes A; call 3 creates B; when call 2 then
            // succeeds, it sees B, not A, and leaves B for call 3's retries.
            if (requestIds[path] == requestId) {
                requestIds.remove(path)
            }
        }
        return result
    }

    /** Detail pelanggan. */
    suspend fun getCustomer(customerId: String): CustomerDetail {
        val token = authToken()
        val response = httpClient.request(apiUrl("customers/$customerId")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Cari pelanggan. */
    suspend fun searchCustomers(query: String, offset: Int): List<Customer> {
        val token = authToken()
        // The search text is encoded, and offset is appended as a plain decimal integer.
        val response = httpClient.request(
            apiUrl("customers?q=" + UrlCodec.encode(query, false) + "&offset=" + offset),
        ) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Hapus foto. */
    suspend fun deletePhoto(entity: String, id: String, version: String) {
        val token = authToken()
        // The response body is never read; ensureSuccess checks only the status code, and it
        // throws ApiException on non-2xx.
        httpClient.request(apiUrl("$entity/$id/photos/$version")) {
            method = HttpMethod.Delete
            bearerAuth(token)
        }.ensureSuccess()
    }

    /** Impor kontak sebagai pelanggan. */
    suspend fun importContacts(contacts: List<Contact>): ImportResult {
        // The payload holds a contacts array with one object per contact, carrying name and phone;
        // an empty list sends an empty array.
        val body = IntentLogger.jsonObjectOf(
            "contacts" to JsonArray(
                contacts.map { contact ->
                    IntentLogger.jsonObjectOf(
                        "name" to contact.name,
                        "phone" to contact.phone,
                    )
                },
            ),
        )
        val token = authToken()
        val response = httpClient.request(apiUrl("customers/import")) {
            method = HttpMethod.Post
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Buat tautan invoice order. */
    suspend fun getInvoiceLink(jobId: String): PrintLink {
        val token = authToken()
        // This POST carries no body, and the returned PrintLink is what getPrintUrl turns into a
        // full address.
        val response = httpClient.request(apiUrl("jobs/$jobId/invoice-link")) {
            method = HttpMethod.Post
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Detail order. */
    suspend fun getJob(jobId: String): JobDetail {
        val token = authToken()
        val response = httpClient.request(apiUrl("jobs/$jobId")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Daftar order tim — `&status=` hanya dikirim bila [status] diisi. */
    suspend fun listJobs(status: String?, query: String, offset: Int): List<Job> {
        val token = authToken()
        // status is tested for null, not for emptiness. So "done" adds &status=done, an empty
        // string still adds &status=, and the value itself is not passed through UrlCodec.
        val path = "jobs?q=" + UrlCodec.encode(query, false) + "&offset=" + offset +
            (if (status != null) "&status=$status" else "")
        val response = httpClient.request(apiUrl(path)) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Daftar order per status tanpa kata kunci, dari awal. */
    suspend fun listJobsByStatus(status: String?): List<Job> = listJobs(status, "", 0)

    /** Buat tautan portal pelanggan. */
    suspend fun getCustomerPortalLink(customerId: String): Link {
        val token = authToken()
        val response = httpClient.request(apiUrl("customers/$customerId/portal-link")) {
            method = HttpMethod.Post
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Katalog part. */
    suspend fun searchParts(query: String, offset: Int): List<Part> {
        val token = authToken()
        val response = httpClient.request(
            apiUrl("parts?q=" + UrlCodec.encode(query, false) + "&offset=" + offset),
        ) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Konfirmasi pembayaran. `version` = versi order yang sedang dibuka. */
    suspend fun recordPayment(jobId: String, version: Int, amountPaid: Long): JsonObject {
        // Both values go into the JSON body, and jobId appears only in the path.
        val body = IntentLogger.jsonObjectOf(
            "version" to version,
            "amount_paid" to amountPaid,
        )
        val token = authToken()
        val response = httpClient.request(apiUrl("jobs/$jobId/payment")) {
            method = HttpMethod.Put
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Bytes foto. */
    suspend fun downloadPhoto(entity: String, id: String, version: String): ByteArray {
        val token = authToken()
        // decode with ByteArray reads the raw response bytes, and ensureSuccess still rejects
        // non-2xx first.
        return httpClient.request(apiUrl("$entity/$id/photos/$version")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }.decode()
    }

    /** Daftar foto, metadata saja. */
    suspend fun listPhotos(entity: String, id: String): List<WorkPhoto> {
        val token = authToken()
        val response = httpClient.request(apiUrl("$entity/$id/photos")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** URL lengkap dari [PrintLink]. */
    fun getPrintUrl(printLink: PrintLink): String = Urls.resolve(SITE_URL, printLink.path)

    /** Riwayat pembelian. */
    suspend fun listPurchases(offset: Int): List<Purchase> {
        val token = authToken()
        val response = httpClient.request(apiUrl("purchases?offset=$offset")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Laporan. */
    suspend fun getReport(): Report {
        val token = authToken()
        val response = httpClient.request(apiUrl("reports")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Cabut tautan portal pelanggan ini. */
    suspend fun openCustomerPortal(customerId: String) {
        val token = authToken()
        // This uses the same path as getCustomerPortalLink, but with DELETE, and it reads no body.
        httpClient.request(apiUrl("customers/$customerId/portal-link")) {
            method = HttpMethod.Delete
            bearerAuth(token)
        }.ensureSuccess()
    }

    /** Cabut tautan invoice order ini. */
    @Throws(ApiException::class)
    suspend fun sendInvoiceLink(jobId: String) {
        val token = authToken()
        // It shares the path of getInvoiceLink with DELETE instead of POST; ensureSuccess turns a
        // non-2xx status into the declared ApiException.
        httpClient.request(apiUrl("jobs/$jobId/invoice-link")) {
            method = HttpMethod.Delete
            bearerAuth(token)
        }.ensureSuccess()
    }

    /** Cabut tautan QR unit. */
    @Throws(ApiException::class)
    suspend fun sendUnitQrLink(unitId: String) {
        val token = authToken()
        // This mirrors getUnitQrLink on the same path with DELETE.
        httpClient.request(apiUrl("units/$unitId/qr-link")) {
            method = HttpMethod.Delete
            bearerAuth(token)
        }.ensureSuccess()
    }

    /** Buat pelanggan baru (POST) bila [customerId] null, selain itu ubah (PUT). */
    suspend fun saveCustomer(body: JsonObject, customerId: String?): Customer {
        // One null check picks both path and method together. null gives POST customers, while
        // "c1" gives PUT customers/c1.
        val path = if (customerId == null) "customers" else "customers/$customerId"
        val requestMethod = if (customerId == null) HttpMethod.Post else HttpMethod.Put
        val token = authToken()
        val response = httpClient.request(apiUrl(path)) {
            method = requestMethod
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Buat part baru (POST) bila [partId] null, selain itu ubah (PUT). */
    suspend fun savePart(body: JsonObject, partId: String?): Part {
        // The same pairing applies here: null gives POST parts, and an id gives PUT parts/{id}.
        val path = if (partId == null) "parts" else "parts/$partId"
        val requestMethod = if (partId == null) HttpMethod.Post else HttpMethod.Put
        val token = authToken()
        val response = httpClient.request(apiUrl(path)) {
            method = requestMethod
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Buat unit pelanggan (POST) bila [unitId] null, selain itu ubah unit (PUT). */
    suspend fun saveUnit(customerId: String, body: JsonObject, unitId: String?): UnitRecord {
        // Creation is nested under the customer, while an update goes to the top-level units path,
        // where customerId is not used.
        val path = if (unitId == null) "customers/$customerId/units" else "units/$unitId"
        val requestMethod = if (unitId == null) HttpMethod.Post else HttpMethod.Put
        val token = authToken()
        val response = httpClient.request(apiUrl(path)) {
            method = requestMethod
            bearerAuth(token)
            jsonBody(body)
        }
        return response.decode()
    }

    /** Daftar anggota tim. */
    suspend fun listTeam(): List<TeamMember> {
        // The response is read as a list of TeamMember, and a non-2xx status throws before
        // decoding.
        val token = authToken()
        val response = httpClient.request(apiUrl("team")) {
            method = HttpMethod.Get
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Buat tautan QR unit. */
    suspend fun getUnitQrLink(unitId: String): PrintLink {
        val token = authToken()
        val response = httpClient.request(apiUrl("units/$unitId/qr-link")) {
            method = HttpMethod.Post
            bearerAuth(token)
        }
        return response.decode()
    }

    /** Token diambil per request; null berarti sesi berakhir. */
    private suspend fun authToken(): String = tokenSource.getToken()
        ?: throw ApiException(401, "unauthorized", "Sesi berakhir. Masuk kembali.")

    /** URL lengkap terhadap base URL `/v1/`. */
    private fun apiUrl(path: String): String = Urls.resolve(BASE_URL, path)

    /**
     * Every method that sends a JsonObject goes through this helper, which sets the JSON content
     * type alongside the body.
     */
    private fun HttpRequestBuilder.jsonBody(body: JsonObject) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /** Normalisasi error ke [ApiException]: Problem body bila ada, pesan cadangan
     *  milik endpoint bila body-nya tidak bisa dibaca. */
    private suspend fun HttpResponse.throwProblem(failMessage: String): Nothing {
        // Any failure to read Problem yields null, so the fallback values are used.
        // CancellationException is rethrown, so cancelling the coroutine is not turned into an
        // ApiException.
        val problem = try {
            body<Problem>()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        // The HTTP status is kept as-is, code falls back to server_error, and message falls back
        // to failMessage. For example, a 502 with an HTML body becomes ApiException(502,
        // server_error, failMessage).
        throw ApiException(
            status.value,
            problem?.code ?: "server_error",
            problem?.message ?: failMessage,
        )
    }

    /** Lempar [ApiException] bila status bukan 2xx. */
    private suspend fun HttpResponse.ensureSuccess(
        failMessage: String = "Permintaan belum berhasil. Coba lagi.",
    ) {
        // The range is inclusive, so 200 and 204 pass, while 199 and 304 throw.
        if (status.value !in 200..299) throwProblem(failMessage)
    }

    /** Periksa status lalu baca body sebagai [T]. */
    private suspend inline fun <reified T> HttpResponse.decode(
        failMessage: String = "Permintaan belum berhasil. Coba lagi.",
    ): T {
        // The status is checked before the body is read, so an error body is never deserialized as
        // T.
        ensureSuccess(failMessage)
        return body()
    }

    private companion object {
        /**
         * This getter builds a new ApiConfig on every access, so each request reads the base URL
         * afresh instead of caching it.
         */
        val BASE_URL: String get() = ApiConfig().baseUrl
        /**
         * SITE_URL is likewise read from a new ApiConfig on each call, and it is used only by
         * getPrintUrl.
         */
        val SITE_URL: String get() = ApiConfig().siteUrl
    }
}
