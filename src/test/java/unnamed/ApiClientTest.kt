/*
 * Exercises LorroRiaClient end to end against the HTTP server that startApi() brings up on a local
 * port: before each test a Ktor CIO client is built, the admin account signs in through the raw
 * login endpoint, and the token goes into a TokenSource that the client reads for its calls. Most
 * tests go through the client and expect server refusals to surface as ApiException, which
 * refusal() catches and returns; the sign-in tests and a few checks use the raw HttpClient to read
 * status codes and bodies. Two tests add HttpSend interceptors, one to hold requests back and one
 * to prove none is sent.
 */
package unnamed

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** LorroRiaClient against the API stand-in, each test on a fresh server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * base ends in a slash so paths such as 'v1/auth/login' are appended to it directly.
     */
    private lateinit var base: String
    private lateinit var http: HttpClient
    private lateinit var tokens: TokenSource
    private lateinit var api: LorroRiaClient

    @Before
    fun startServer() {
        base = "http://127.0.0.1:${startApi()}/"
        // Built as the app builds its client.
        http = HttpClient(CIO) {
            // With expectSuccess off, Ktor returns non-2xx answers as ordinary responses instead
            // of throwing, which the raw status checks in signInEndpoints rely on.
            expectSuccess = false
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout)
        }
        tokens = TokenSource(RuntimeEnvironment.getApplication())
        tokens.setToken(login("admin", "rahasia123"))
        api = LorroRiaClient(http, tokens)
    }

    @After
    fun closeClient() = http.close()

    /**
     * Posts the credentials and returns the token field; getValue throws if the answer has no
     * token, so any failed sign-in fails the test right here.
     */
    private fun login(identifier: String, password: String): String = runBlocking {
        http.post(base + "v1/auth/login") {
            contentType(ContentType.Application.Json)
            setBody(LoginRequest(identifier, password))
        }.body<JsonObject>().getValue("token").jsonPrimitive.content
    }

    /**
     * Returns the ApiException the call throws; a call that completes fails with AssertionError,
     * and any other exception passes through unchanged.
     */
    private fun refusal(call: suspend () -> Unit): ApiException = runBlocking {
        try {
            call()
        } catch (e: ApiException) {
            return@runBlocking e
        }
        throw AssertionError("expected ApiException")
    }

    @Test
    fun customersUnitsImportAndPaging() = runBlocking {
        // Contacts 1 to 105 are distinct; of the two appended, the first reuses 08121, the phone
        // of Kontak 1, and the second has a blank name, so ImportResult(105, 2) pairs the 105 with
        // those 2.
        val contacts = (1..105).map { Contact("Kontak $it", "0812$it") } + Contact("Ganda", "08121") + Contact(" ", "0899")
        val imported = api.importContacts(contacts)
        assertEquals(ImportResult(105, 2), imported)
        // Pages hold 100: offset 0 returns 100 customers and offset 100 the remaining 5 of the
        // 105.
        assertEquals(100, api.searchCustomers("", 0).size)
        assertEquals(5, api.searchCustomers("", 100).size)
        // The search ignores case; of the eleven names containing 'kontak 7' (7 and 70 to 79), the
        // first two are checked.
        assertEquals(listOf("Kontak 7", "Kontak 70"), api.searchCustomers("kontak 7", 0).map { it.name }.take(2))

        val created = api.saveCustomer(json("name" to "Budi Santoso", "phone" to "0811"), null)
        // A null id creates and an id updates; this update sends only the name and version 1, and
        // the phone it leaves out keeps its value, as the next check shows.
        val renamed = api.saveCustomer(json("name" to "Budi S.", "version" to 1), created.id)
        assertEquals(created.id, renamed.id)
        assertEquals("0811", renamed.phone)
        val unit = api.saveUnit(created.id, json("kind" to "AC", "brand" to "Daikin"), null)
        // The unit update likewise sends only the model; kind and brand survive, as the UnitRecord
        // below shows.
        api.saveUnit(created.id, json("model" to "FTV25", "version" to 1), unit.id)
        val detail = api.getCustomer(created.id)
        assertEquals("Budi S.", detail.details!!.name)
        assertEquals(listOf(UnitRecord(unit.id, "AC", "Daikin", "FTV25")), detail.units)
        assertEquals(listOf("Budi S."), api.searchCustomers("budi", 0).map { it.name })
    }

    @Test
    fun jobsVersionsPaymentAndReport() = runBlocking {
        val customer = api.saveCustomer(json("name" to "Sari", "phone" to "0813"), null)
        // One item of quantity 2 at 75,000 gives the job total of 150,000 checked below.
        val items = JsonArray(listOf(json("name" to "Freon", "quantity" to 2, "price" to 75_000)))
        val id = api.postWithRequestId(
            json("customer_id" to customer.id, "service_type" to "Cuci AC", "schedule_date" to "2024-05-01", "items" to items),
            "jobs",
        ).getValue("id").jsonPrimitive.content
        val detail = api.getJob(id)
        assertEquals(150_000L, detail.total)
        assertEquals("Sari", detail.job.customerName)
        assertEquals(1, detail.job.itemCount)

        // Versions step by one per change: the status update at version 1 moves the job to 2, a
        // second update still sending 1 is refused with 409 conflict, and the payment sent with
        // version 2 returns version 3.
        api.updateJob(json("version" to 1, "status" to "done"), id)
        val stale = refusal { api.updateJob(json("version" to 1, "note" to "x"), id) }
        assertEquals(409, stale.statusCode)
        assertEquals("conflict", stale.code)
        assertEquals(3, api.recordPayment(id, 2, 150_000L).getValue("version").jsonPrimitive.content.toInt())
        assertEquals(150_000L, api.getJob(id).job.amountPaid)

        assertEquals(listOf(id), api.listJobsByStatus("done").map { it.id })
        // The job is done, so an 'open' filter finds nothing, while a null status with the term
        // 'cuci' finds it through its 'Cuci AC' service type.
        assertEquals(emptyList<Job>(), api.listJobs("open", "", 0))
        assertEquals(listOf(id), api.listJobs(null, "cuci", 0).map { it.id })

        val part = api.savePart(json("name" to "Kapasitor", "price" to 40_000), null)
        // Renaming keeps the part id, and the search for '5uf' finds the new name regardless of
        // case.
        assertEquals("Kapasitor 5uF", api.savePart(json("name" to "Kapasitor 5uF"), part.id).name)
        assertEquals(listOf(part.id), api.searchParts("5uf", 0).map { it.id })
        api.postWithRequestId(json("part_id" to part.id, "quantity" to 3, "unit_cost" to 35_000, "shop" to "Toko Jaya"), "purchases")
        // The purchase id is read from the listing itself, as the post's answer is not kept; the
        // rest checks part name, quantity and shop.
        assertEquals(listOf(Purchase(api.listPurchases(0)[0].id, "Kapasitor 5uF", 3, "Toko Jaya")), api.listPurchases(0))
        // The last two figures follow from this test's data: 150,000 paid on the job, and the
        // purchase of 3 at 35,000 = 105,000.
        assertEquals(Report(1, 1, 150_000L, 105_000L), api.getReport())
    }

    @Test
    fun requestIdIsSharedUntilSuccess() = runBlocking {
        val part = api.savePart(json("name" to "Filter"), null)
        // Refused: the id is kept, and the refusal is not kept by the server.
        assertEquals(400, refusal { api.postWithRequestId(json("part_id" to part.id), "purchases") }.statusCode)
        val body = json("part_id" to part.id, "quantity" to 1)
        // Two calls in flight on one path (both held before sending) send the same request_id: one
        // purchase, one answer.
        val bothSent = CompletableDeferred<Unit>()
        // Every send now waits on bothSent; the interceptor stays for the rest of the test, but
        // once bothSent completes the wait returns at once.
        http.plugin(HttpSend).intercept { bothSent.await(); execute(it) }
        // UNDISPATCHED runs each coroutine right away until it suspends in the interceptor, so
        // both calls have built their requests before either is released.
        val first = async(start = CoroutineStart.UNDISPATCHED) { api.postWithRequestId(body, "purchases") }
        val second = async(start = CoroutineStart.UNDISPATCHED) { api.postWithRequestId(body, "purchases") }
        bothSent.complete(Unit)
        assertEquals(first.await(), second.await())
        assertEquals(1, api.listPurchases(0).size)
        // After a success the next call gets a new id.
        assertNotEquals(first.await(), api.postWithRequestId(body, "purchases"))
        assertEquals(2, api.listPurchases(0).size)
    }

    @Test
    fun photosUploadListDownloadDelete() = runBlocking {
        val customer = api.saveCustomer(json("name" to "Andi", "phone" to "0814"), null)
        val job = api.postWithRequestId(json("customer_id" to customer.id), "jobs").getValue("id").jsonPrimitive.content
        val bytes = byteArrayOf(-1, -40, -1, 1, 2, 3)
        // The caption with '&' and '%' must come back unchanged; createdAt and uploaderId are
        // copied from the answer, so only the values this test chose are compared.
        val photo = api.uploadPhoto("jobs", job, "v1", "before", "Unit & remote 100%", bytes)
        assertEquals(WorkPhoto("v1", "before", "Unit & remote 100%", photo.createdAt, photo.uploaderId), photo)
        assertEquals(listOf(photo), api.listPhotos("jobs", job))
        assertArrayEquals(bytes, api.downloadPhoto("jobs", job, "v1"))

        // A technician may not delete someone else's photo.
        tokens.setToken(login("teknisi", "teknisi123"))
        val refused = refusal { api.deletePhoto("jobs", job, "v1") }
        assertEquals(listOf(403, "forbidden"), listOf(refused.statusCode, refused.code))
        tokens.setToken(login("admin", "rahasia123"))
        api.deletePhoto("jobs", job, "v1")
        assertEquals(emptyList<WorkPhoto>(), api.listPhotos("jobs", job))

        // An oversized upload is answered in plain text: the endpoint's own message stands in.
        val tooBig = refusal { api.uploadPhoto("jobs", job, "v2", "after", "", ByteArray(5 * 1024 * 1024 + 1)) }
        assertEquals(listOf(413, "server_error", "Foto belum tersimpan. Coba lagi."), listOf(tooBig.statusCode, tooBig.code, tooBig.message))
    }

    @Test
    fun linksAndTheirRevocation() = runBlocking {
        val customer = api.saveCustomer(json("name" to "Rina", "phone" to "0815"), null)
        val job = api.postWithRequestId(json("customer_id" to customer.id), "jobs").getValue("id").jsonPrimitive.content
        val unit = api.saveUnit(customer.id, json("kind" to "Kulkas"), null)

        val invoice = api.getInvoiceLink(job)
        // Asking twice before sending returns the same link; one send works, a second send is
        // refused with 404, and the next request gets a different link.
        assertEquals(invoice, api.getInvoiceLink(job))
        assertTrue(api.getPrintUrl(invoice).startsWith(base + "print/invoice/"))
        api.sendInvoiceLink(job)
        assertEquals(404, refusal { api.sendInvoiceLink(job) }.statusCode)
        assertNotEquals(invoice, api.getInvoiceLink(job))

        // The portal link lies under base + 'portal/'; opening it once succeeds and a second
        // opening returns 404, and the unit QR link behaves the same way.
        assertTrue(api.getCustomerPortalLink(customer.id).url.startsWith(base + "portal/"))
        api.openCustomerPortal(customer.id)
        assertEquals(404, refusal { api.openCustomerPortal(customer.id) }.statusCode)

        assertTrue(api.getPrintUrl(api.getUnitQrLink(unit.id)).startsWith(base + "print/unit/"))
        api.sendUnitQrLink(unit.id)
        assertEquals(404, refusal { api.sendUnitQrLink(unit.id) }.statusCode)
    }

    @Test
    fun teamMembersCanSignIn() = runBlocking {
        // The server starts with exactly two accounts, admin and teknisi, in that order.
        assertEquals(listOf("admin", "teknisi"), api.listTeam().map { it.username })
        val roles = JsonArray(listOf(JsonPrimitive("jobs:all")))
        // phone is sent as an explicit JSON null, which comes back as null in the TeamMember
        // below.
        val added = api.addTeamMember(json("name" to "Dewi", "username" to "dewi", "phone" to null, "password" to "dewi12345", "roles" to roles))
        val id = added.getValue("id").jsonPrimitive.content
        // The update sends only the new name with version 1; username and roles keep their values,
        // and reusing the username for another member is refused with 409.
        api.updateTeamMember(json("name" to "Dewi Lestari", "version" to 1), id)
        assertEquals(TeamMember(id, "Dewi Lestari", "dewi", null, listOf("jobs:all")), api.listTeam().last())
        assertEquals(409, refusal { api.addTeamMember(json("name" to "Lain", "username" to "dewi", "password" to "12345678")) }.statusCode)

        // The new member can sign in, and the permissions auth/me reports equal the roles given at
        // creation.
        val me = http.get(base + "v1/auth/me") { bearerAuth(login("dewi", "dewi12345")) }.body<JsonObject>()
        assertEquals(JsonArray(listOf(JsonPrimitive("jobs:all"))), me["permissions"])
    }

    @Test
    fun signInEndpoints() = runBlocking {
        // These calls skip LorroRiaClient, so status codes and Problem bodies are read as the
        // server sends them.
        val wrong = http.post(base + "v1/auth/login") {
            contentType(ContentType.Application.Json)
            setBody(LoginRequest("admin", "salah"))
        }
        assertEquals(401, wrong.status.value)
        assertEquals(Problem("invalid_credentials", "Nama pengguna atau kata sandi salah."), wrong.body<Problem>())
        val empty = http.post(base + "v1/auth/login") {
            contentType(ContentType.Application.Json)
            setBody(LoginRequest("admin", ""))
        }
        // An empty password is answered 400 'validation', unlike the 401 for a wrong one.
        assertEquals(listOf(400, "validation"), listOf(empty.status.value, empty.body<Problem>().code))

        val token = login("teknisi", "teknisi123")
        val me = http.get(base + "v1/auth/me") { bearerAuth(token) }.body<JsonObject>()
        // teknisi has no permissions, so the array prints as '[]'.
        assertEquals(listOf("teknisi", "[]"), listOf(me.getValue("username").jsonPrimitive.content, me.getValue("permissions").toString()))
        suspend fun change(current: String) = http.put(base + "v1/auth/password") {
            bearerAuth(token)
            contentType(ContentType.Application.Json)
            setBody(json("current_password" to current, "new_password" to "baru12345"))
        }.status.value
        assertEquals(400, change("salah"))
        assertEquals(200, change("teknisi123"))
        // login() fails unless a token comes back, so this proves the new password took effect.
        login("teknisi", "baru12345")
        assertEquals(200, http.post(base + "v1/auth/logout") { bearerAuth(token) }.status.value)
        // After logout the same token is answered 401.
        assertEquals(401, http.get(base + "v1/auth/me") { bearerAuth(token) }.status.value)
    }

    @Test
    fun errorsBecomeApiExceptions() = runBlocking {
        val missing = refusal { api.getCustomer("c999") }
        // A 404 becomes an ApiException with code not_found and the server's message.
        assertEquals(listOf(404, "not_found", "Data tidak ditemukan."), listOf(missing.statusCode, missing.code, missing.message))

        // Without a token no request goes out.
        http.plugin(HttpSend).intercept { fail("request sent without a token"); execute(it) }
        // With the token cleared the client gives up before sending, yet its exception still
        // carries 401, unauthorized and a session message.
        tokens.setToken(null)
        val expired = refusal { api.listTeam() }
        assertEquals(listOf(401, "unauthorized", "Sesi berakhir. Masuk kembali."), listOf(expired.statusCode, expired.code, expired.message))
    }

    @Test
    fun serializersRoundTrip() {
        val json = Json { ignoreUnknownKeys = true }
        val customers = ListSerializer(Customer.serializer())
        // The extra version key is ignored on decode and absent from the re-encoded text.
        val text = """[{"id":"c1","name":"Budi","phone":"0811","version":3}]"""
        val decoded = json.decodeFromString(customers, text)
        assertEquals(listOf("c1", "Budi", "0811"), decoded.map { listOf(it.id, it.name, it.phone) }.single())
        assertEquals("""[{"id":"c1","name":"Budi","phone":"0811"}]""", json.encodeToString(customers, decoded))
        try {
            // Without a phone key, decoding throws MissingFieldException naming phone alone.
            json.decodeFromString(Customer.serializer(), """{"id":"c1","name":"Budi"}""")
            fail("phone is required")
        } catch (e: MissingFieldException) {
            assertEquals(listOf("phone"), e.missingFields)
        }

        // Encoding writes identifier before password, and decoding accepts the keys in either
        // order.
        val login = json.encodeToString(LoginRequest.serializer(), LoginRequest("admin", "rahasia123"))
        assertEquals("""{"identifier":"admin","password":"rahasia123"}""", login)
        val back = json.decodeFromString(LoginRequest.serializer(), """{"password":"p","identifier":"i"}""")
        assertEquals(listOf("i", "p"), listOf(back.identifier, back.password))
    }
}
