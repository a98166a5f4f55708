/*
 * Tests ServiceOrderViewModel as taken from the Koin container that startApi sets up. The client
 * is signed in as "admin" with a token from LoginApi. Each test seeds data straight through
 * LorroRiaClient, then drives the view model through switchSection, startLoading, submit,
 * showError, showPhotoPicker or uploadPhoto. It waits with waitFor until the loading or saving
 * flags clear before reading vm.state. Teardown closes the HttpClient and nulls
 * GlobalContextHolder.koin, so no container survives into the next test.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.imageio.ImageIO

/** The service view model as the app's container makes it, against a fresh API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoreViewModelTest {
    private lateinit var vm: ServiceOrderViewModel
    private lateinit var api: LorroRiaClient
    private lateinit var tokens: TokenSource

    @Before
    fun start() {
        // startApi must run first, because every later line reads the container it fills.
        startApi()
        val koin = GlobalContextHolder.koin
        vm = koin.get(ServiceOrderViewModel::class, null) as ServiceOrderViewModel
        api = koin.get(LorroRiaClient::class, null) as LorroRiaClient
        tokens = koin.get(TokenSource::class, null) as TokenSource
        val login = koin.get(LoginApi::class, null) as LoginApi
        // The login runs blocking, and its token is stored in TokenSource so later requests are
        // signed in. The error test removes it again to provoke an expired session.
        tokens.setToken(runBlocking { login.login(LoginRequest("admin", "rahasia123")).token })
    }

    @After
    fun stop() {
        (GlobalContextHolder.koin.get(HttpClient::class, null) as HttpClient).close()
        GlobalContextHolder.koin = null
    }

    /**
     * This getter reads the flow's current value on each access, so an assertion made after
     * waitFor sees the latest state.
     */
    private val state get() = vm.state.value

    /**
     * Switches the view model to a section, optionally for a customer and job, then blocks until
     * loading turns false.
     */
    private fun open(section: JobType, customerId: String? = null, jobId: String? = null) {
        ServiceOrderViewModel.switchSection(vm, section, customerId, jobId, null, null, null, 56)
        waitFor { !state.loading }
    }

    /**
     * Posts a job for the customer and returns the "id" field of the JSON response as a plain
     * string.
     */
    private fun newJob(customerId: String): String = runBlocking {
        api.postWithRequestId(json("customer_id" to customerId, "service_type" to "Cuci AC"), "jobs").getValue("id").jsonPrimitive.content
    }

    @Test
    fun aSectionLoadsItsDataIntoTheState() {
        val customer = runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }
        val jobId = newJob(customer.id)
        val part = runBlocking { api.savePart(json("name" to "Freon", "price" to 75_000), null) }
        // Two units at 70_000 total 140_000, the figure the REPORT section is expected to carry.
        runBlocking { api.postWithRequestId(json("part_id" to part.id, "quantity" to 2, "unit_cost" to 70_000), "purchases") }

        open(JobType.CUSTOMERS)
        assertEquals(listOf("Budi"), state.customers.map { (it as Customer).name })
        open(JobType.CUSTOMER, customerId = customer.id)
        assertEquals("Budi", state.customer!!.details!!.name)
        open(JobType.JOBS)
        assertEquals(listOf(jobId), state.jobs.map { (it as Job).id })
        open(JobType.JOB, customer.id, jobId)
        assertEquals("Budi", state.job!!.job.customerName)
        open(JobType.PARTS)
        assertEquals(listOf(part), state.parts)
        open(JobType.PURCHASES)
        assertEquals(listOf("Freon"), state.purchases.map { (it as Purchase).item })
        open(JobType.TEAM)
        // No staff are created in this test, so both accounts come from the server's starting
        // data.
        assertEquals(listOf("admin", "teknisi"), state.team.map { (it as TeamMember).username })
        open(JobType.REPORT)
        assertEquals(Report(1, 0, 0, 140_000), state.report)
        assertNull(state.error)
    }

    @Test
    fun theRefresherReloadsTheJobsAndKeepsTheKeptPurchases() {
        // The refresher works on the same repository as the view model, so its cache can be
        // checked through vm.repository.
        val refresher = StateRefresher(SyncController(vm.repository))
        // This first alternate refresh runs before any data exists and loads an empty purchase
        // list.
        runBlocking { refresher.refreshAlternate() }
        val customer = runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }
        val jobId = newJob(customer.id)
        val part = runBlocking { api.savePart(json("name" to "Freon"), null) }
        runBlocking { api.postWithRequestId(json("part_id" to part.id, "quantity" to 1, "unit_cost" to 1), "purchases") }
        runBlocking { refresher.refresh() }
        runBlocking { refresher.refreshAlternate() }
        assertEquals(listOf(jobId), vm.repository.cache["jobs"]!!.map { (it as Job).id })
        // A purchase was posted since then, yet the cache still holds the empty list from the
        // first alternate refresh, while jobs were reloaded.
        assertEquals(emptyList<Any?>(), vm.repository.cache["purchases"])
    }

    @Test
    fun allPagesAreLoadedAHundredAtATime() {
        // 250 contacts are more than two pages of 100.
        runBlocking { api.importContacts((1..250).map { Contact("Kontak $it", "08$it") }) }
        val all = runBlocking { vm.loadAllPages() }
        assertEquals(250, all.size)
        assertEquals("Kontak 250", (all.last() as Customer).name)

        // The new-job section loads every page, all 250 customers.
        open(JobType.NEW_JOB)
        assertEquals(250, state.customers.size)
        open(JobType.CUSTOMERS)
        // The customer list loads only the first 100 and flags that more remain.
        assertEquals(100, state.customers.size)
        assertTrue(state.hasMore)
    }

    @Test
    fun theQueryAndFilterReloadTheList() {
        val budi = runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }
        runBlocking { api.saveCustomer(json("name" to "Sari", "phone" to "0812"), null) }
        open(JobType.CUSTOMERS)
        // This sets the query "sar" with no filter, and only "Sari" matches.
        ServiceOrderViewModel.startLoading(vm, "sar", null, 6)
        waitFor { !state.loading }
        assertEquals("sar", state.query)
        assertEquals(listOf("Sari"), state.customers.map { (it as Customer).name })

        val done = newJob(budi.id)
        newJob(budi.id)
        runBlocking { api.updateJob(json("status" to "done"), done) }
        open(JobType.JOBS)
        // Switching to the job list resets the query to empty.
        assertEquals("", state.query)
        assertEquals(2, state.jobs.size)
        // Filters on status "done", leaving only the job updated above.
        ServiceOrderViewModel.startLoading(vm, null, "done", 5)
        waitFor { !state.loading }
        assertEquals("done", state.filter)
        assertEquals(listOf(done), state.jobs.map { (it as Job).id })
    }

    @Test
    fun errorsShowTheServersMessageOrTheConnectionMessage() {
        // The unknown id "c404" makes the server reply with its own message, which is not a
        // session error.
        open(JobType.CUSTOMER, customerId = "c404")
        assertEquals("Data tidak ditemukan.", state.error)
        assertFalse(state.sessionExpired)

        // Without a token the server refuses the request, and the view model flags the session as
        // expired.
        tokens.setToken(null)
        open(JobType.TEAM)
        assertEquals("Sesi berakhir. Masuk kembali.", state.error)
        assertTrue(state.sessionExpired)

        // An IOException gets the connection message and clears the expired-session flag set just
        // before.
        vm.showError(IOException("reset"))
        assertEquals("Tidak dapat terhubung. Periksa koneksi dan coba lagi.", state.error)
        assertFalse(state.sessionExpired)
    }

    @Test
    fun aRunningSaveBlocksNewActions() {
        // Marks a save as running so that each action below should be ignored.
        vm.mutableState.value = state.copy(saving = true)
        val before = state
        ServiceOrderViewModel.switchSection(vm, JobType.TEAM, null, null, null, null, null, 62)
        vm.submit(SubmitRequest(SubmitRequest.Action.CREATE_STAFF, json("name" to "X")))
        vm.showPhotoPicker("jobs", "j1", null)
        // The same state object means no action even produced a copy.
        assertSame(before, state)
        assertNull(vm.submitJob)
        assertNull(vm.loadJob)
    }

    @Test
    fun submittedChangesRunTheirDataSyncAction() {
        // Waits for both flags, because a submit saves and then reloads the section it lands on.
        fun submit(action: SubmitRequest.Action, vararg fields: Pair<String, Any?>) {
            vm.submit(SubmitRequest(action, json(*fields)))
            waitFor { !state.saving && !state.loading }
        }
        submit(SubmitRequest.Action.CREATE_STAFF, "name" to "Rina", "username" to "rina", "password" to "rahasia1")
        assertEquals(JobType.TEAM, state.screen)
        assertEquals("Akun staf dibuat.", state.message)
        // The two starting accounts plus Rina make three.
        assertEquals(3, state.team.size)

        val customer = runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }
        submit(SubmitRequest.Action.CREATE_JOB, "customer_id" to customer.id, "service_type" to "Cuci AC")
        assertEquals(JobType.JOB, state.screen)
        val jobId = state.jobId!!
        assertEquals("open", state.job!!.job.status)

        // DELETE_JOB carries status "cancelled" and version 1. The screen stays on the same job,
        // now cancelled.
        submit(SubmitRequest.Action.DELETE_JOB, "status" to "cancelled", "version" to 1)
        assertEquals(JobType.JOB, state.screen)
        assertEquals(jobId, state.job!!.job.id)
        assertEquals("cancelled", state.job!!.job.status)

        val part = runBlocking { api.savePart(json("name" to "Freon"), null) }
        submit(SubmitRequest.Action.CREATE_PURCHASE, "part_id" to part.id, "quantity" to 2, "unit_cost" to 70_000)
        assertEquals(JobType.PURCHASES, state.screen)
        assertEquals("Pembelian tersimpan.", state.message)
        assertEquals(1, state.purchases.size)

        // A duplicate username fails with the server's message and leaves the screen on PURCHASES.
        submit(SubmitRequest.Action.CREATE_STAFF, "name" to "Rina 2", "username" to "rina", "password" to "rahasia1")
        assertEquals(JobType.PURCHASES, state.screen)
        assertEquals("Nama pengguna sudah dipakai.", state.error)
    }

    @Test
    fun aPickedPhotoIsScaledDownOrRefused() {
        val jobId = newJob(runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }.id)
        val skipped = mutableListOf<String>()
        fun pick(width: Int, height: Int, type: Int) {
            // A picked photo comes as a content Uri; its bytes are a PNG of the given size.
            val bytes = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, type), "png", it) }.toByteArray()
            val uri = Uri.parse("content://gallery/photo/$width")
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
            // The callback records the width of any photo that is refused.
            vm.uploadPhoto(uri, "before", "Unit kotor", UploadCallback { skipped += "$width" })
            waitFor { !state.loading }
        }

        // No picker is open yet, and this pick is not reported as refused.
        pick(4000, 3000, BufferedImage.TYPE_INT_RGB)
        assertEquals(emptyList<String>(), skipped)
        vm.showPhotoPicker("jobs", jobId, null)
        waitFor { !state.loading }
        pick(4000, 3000, BufferedImage.TYPE_INT_RGB)
        val draft: Bitmap = state.photoDraft!!
        // The 4000×3000 photo is scaled to 1600×1200, which keeps the 4:3 ratio.
        assertEquals(1600 to 1200, draft.width to draft.height)
        assertEquals("before" to "Unit kotor", state.photoDraftKind to state.photoDraftCaption)
        assertTrue(vm.pendingUpload!!.bytes.isNotEmpty())

        // The 10_001×10_000 photo is refused with the size error, and the callback gets "10001".
        pick(10_001, 10_000, BufferedImage.TYPE_BYTE_BINARY)
        assertEquals("Ukuran foto terlalu besar.", state.error)
        assertEquals(listOf("10001"), skipped)
    }
}
