/*
 * Tests MainActivity end to end, the way a user works it. Before each test the app signs in
 * through LoginApi and stores the token. Each test then seeds data with LorroRiaClient calls,
 * opens the activity with show(), taps and types into views found by text or hint, and checks the
 * rendered texts, ServiceOrderViewModel state and the intents the app starts. Dependencies come
 * from the container in GlobalContextHolder, available after startApi. After each test the
 * activity is destroyed, the HttpClient is closed and the holder is cleared, so no container
 * outlives its test. Each tap waits until the view model is neither loading nor saving, so
 * assertions never read state that is still being fetched.
 */
package unnamed

import android.app.Activity
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.telecom.CallScreeningService
import android.telecom.ParcelableCall
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.android.internal.telecom.ICallScreeningAdapter
import com.android.internal.telecom.ICallScreeningService
import com.lorroria.MainActivity
import com.lorroria.service.AndalCallScreeningService
import com.lorroria.service.CallerActivity
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

/** The signed-in screen as a user works it, against a fresh API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var api: LorroRiaClient
    private lateinit var vm: ServiceOrderViewModel
    private lateinit var tokens: TokenSource

    @Before
    fun start() {
        // startApi comes first because every get below reads the container from
        // GlobalContextHolder.
        startApi()
        api = get(LorroRiaClient::class.java)
        vm = get(ServiceOrderViewModel::class.java)
        tokens = get(TokenSource::class.java)
        // Signs in as the admin account and stores the token, so the activity opens already signed
        // in.
        tokens.setToken(runBlocking { get(LoginApi::class.java).login(LoginRequest("admin", "rahasia123")).token })
    }

    /** Opens the app, signed in, on the data made so far. */
    private fun show() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The sign-out button plus finished loading means the signed-in home screen is fully
        // shown.
        waitFor { find("Keluar") != null && !state.loading }
    }

    @After
    fun stop() {
        // controller is lateinit and is set only by show, so it is checked before destroying.
        if (::controller.isInitialized) controller.destroy()
        get(HttpClient::class.java).close()
        GlobalContextHolder.koin = null
    }

    /**
     * The container hands back an untyped instance for the requested class, hence the unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> get(type: Class<T>) = GlobalContextHolder.koin.get(type.kotlin, null) as T

    private val state get() = vm.state.value

    /**
     * Depth-first, parent before children. That order decides which match find and tap pick first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun textViews() = views(controller.get().findViewById<View>(android.R.id.content)!!).filterIsInstance<TextView>()

    private fun texts() = textViews().map { it.text.toString() }

    /**
     * Matches the shown text or the hint, so an empty input field is found by its hint.
     */
    private fun find(text: String) = textViews().firstOrNull { it.text.toString() == text || it.hint?.toString() == text }

    /** Taps the button labelled [text], else the card showing it, and waits for what it started. */
    private fun tap(text: String) {
        // Prefers a Button with that label. Otherwise it clicks the parent of the view showing the
        // text, which is the list card. If neither exists, the check fails and lists every text on
        // screen.
        val view = textViews().firstOrNull { it is Button && it.text.toString() == text } ?: find(text)?.parent as View?
        checkNotNull(view) { "no $text in ${texts()}" }.performClick()
        waitFor { !state.loading && !state.saving }
    }

    /** Types each (hint, text) into the field with that hint. */
    private fun type(vararg fields: Pair<String, String>) {
        for ((hint, text) in fields) (textViews().first { it is EditText && it.hint == hint } as EditText).setText(text)
        waitFor { true }
    }

    /**
     * On failure the message lists all texts on screen.
     */
    private fun shows(vararg texts: String) = assertTrue(texts().toString(), texts().containsAll(texts.toList()))

    private fun customer(name: String, phone: String) = runBlocking { api.saveCustomer(json("name" to name, "phone" to phone), null) }

    /**
     * Each call takes the next started activity's intent off the queue and returns null when there
     * is none.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun newJob(customerId: String, vararg fields: Pair<String, Any?>) = runBlocking {
        // Extra fields are appended after the customer id and service type. The id is read from
        // the created job's response.
        api.postWithRequestId(json("customer_id" to customerId, "service_type" to "Cuci AC", *fields), "jobs")
    }.getValue("id").jsonPrimitive.content

    @Test
    fun eachSectionShowsItsDataAndSearchAndFilterReload() {
        val budi = customer("Budi", "0811")
        customer("Sari", "0812")
        runBlocking { api.saveUnit(budi.id, json("kind" to "AC", "brand" to "Dingin", "model" to "X1"), null) }
        newJob(budi.id)
        val done = newJob(budi.id)
        val part = runBlocking { api.savePart(json("name" to "Freon", "price" to 75_000), null) }
        runBlocking {
            // Adds 100 more parts, making 101 with the first part, so the first page cannot show
            // them all.
            repeat(100) { api.savePart(json("name" to "Part $it"), null) }
            // Only the second job is marked done, so the done filter below shows just that one.
            api.updateJob(json("status" to "done"), done)
            // Buying 2 at 70000 each gives the spending total of 140000 in the report.
            api.postWithRequestId(json("part_id" to part.id, "quantity" to 2, "unit_cost" to 70_000), "purchases")
        }

        show()
        tap("Pelanggan")
        shows("Budi", "Sari")
        // Searching "sar" matches only the second customer. Clearing the search and searching
        // again brings the full list back.
        type("Cari" to "sar")
        tap("Cari")
        assertNull(find("Budi"))
        type("Cari" to "")
        tap("Cari")
        tap("Budi")
        shows("Budi \u00b7 0811", "AC Dingin X1")
        tap("Servis")
        shows("#1 Budi", "#2 Budi")
        tap("Selesai")
        assertEquals(listOf(done), state.jobs.map { (it as Job).id })
        tap("#2 Budi")
        shows("Cuci AC", "done")
        tap("Part")
        shows("Freon", "Rp 75000")
        // A full page loads the next one onto it; a short page ends it.
        assertNull(find("Part 99"))
        tap("Muat lagi")
        shows("Part 98", "Part 99")
        // After the next page, all 101 parts are listed. The short page ends paging, so the
        // load-more button is gone.
        assertEquals(101 to null, state.parts.size to find("Muat lagi"))
        tap("Pembelian")
        shows("Freon \u00d7 2")
        tap("Tim")
        shows("Admin \u00b7 admin", "Teknisi \u00b7 teknisi")
        tap("Laporan")
        // Two jobs with one done. Income is 0 because no payment was recorded, and spending is 2 ×
        // 70000.
        shows("Servis: 2 \u00b7 Selesai: 1", "Pendapatan: 0 \u00b7 Belanja: 140000")
        tap("Pengaturan")
        shows("Pengenal panggilan", "Ubah kata sandi")
        tap("Ubah kata sandi")
        assertEquals(JobType.CHANGE_PASSWORD, state.screen)
    }

    @Test
    fun backGoesWhereTheSectionLeadsBack() {
        val budi = customer("Budi", "0811")
        val jobId = newJob(budi.id)
        val part = runBlocking { api.savePart(json("name" to "Freon"), null) }
        runBlocking {
            api.postWithRequestId(json("part_id" to part.id, "quantity" to 2, "unit_cost" to 1), "purchases")
            api.uploadPhoto("jobs", jobId, "v1", "before", "", byteArrayOf(1, 2, 3))
        }
        show()
        // Taps back and checks which screen state the app returned to.
        fun back(to: JobType) {
            tap("Kembali")
            assertEquals(to, state.screen)
        }

        tap("Pelanggan")
        tap("Budi")
        back(JobType.CUSTOMERS)
        tap("Servis")
        tap("#1 Budi")
        tap("Ubah")
        back(JobType.JOB)
        tap("Foto")
        assertEquals(1, state.photos.size)
        // The first photo is opened through ActionDispatcher, which selects it in the state.
        ActionDispatcher(vm, state.photos[0], 16).invoke()
        assertTrue(state.selectedPhoto != null)
        back(JobType.PHOTOS)
        // Back from a selected photo first clears the selection and stays on the photo list. The
        // next back returns to the job.
        assertNull(state.selectedPhoto)
        back(JobType.JOB)
        back(JobType.JOBS)
        tap("Pembelian")
        tap("Freon \u00d7 2")
        // A purchase opens its photos: the photo entity is "purchases" and the parent is that
        // purchase's id.
        assertEquals("purchases" to runBlocking { api.listPurchases(0) }.single().id, state.photoEntity to state.photoParentId)
        back(JobType.PURCHASES)
        tap("Pengaturan")
        tap("Tim")
        tap("Tambah staf")
        back(JobType.TEAM)
        back(JobType.SETTINGS)
        back(JobType.HOME)
        // At HOME there is no back button to find.
        assertNull(find("Kembali") ?: find("HOME"))
    }

    @Test
    fun customerPartPurchaseAndStaffFormsSave() {
        show()
        tap("Pelanggan")
        tap("Pelanggan baru")
        type("Nama" to "Budi", "Nomor HP" to "0811")
        tap("Simpan")
        assertEquals("Pelanggan tersimpan.", state.message)
        tap("Ubah")
        // The edit form opens filled with the saved name.
        assertEquals("Budi", find("Nama")!!.text.toString())
        type("Nama" to "Budi S")
        tap("Simpan")
        shows("Budi S \u00b7 0811")
        tap("Tambah unit")
        type("Jenis" to "AC", "Merek" to "Dingin", "Model" to "X1", "Nomor seri" to "SN1")
        tap("Simpan")
        tap("AC Dingin X1")
        // Editing the unit changes its serial from SN1 to SN2, so the customer still has one unit.
        type("Nomor seri" to "SN2")
        tap("Simpan")
        val customer = runBlocking { api.getCustomer(state.customerId!!) }
        assertEquals("Budi S", customer.details!!.name)
        assertEquals(listOf("SN2"), customer.units.map { it.serial })

        tap("Part")
        tap("Part baru")
        type("Nama part" to "Freon", "Harga" to "75000")
        tap("Simpan")
        tap("Freon")
        // Tapping a part in the list opens its edit form.
        assertEquals(JobType.PART_FORM, state.screen)
        type("Harga" to "80000")
        tap("Simpan")
        shows("Part tersimpan.", "Rp 80000")

        tap("Pembelian")
        tap("Pembelian baru")
        tap("Freon")
        // A non-numeric quantity keeps the purchase form open and saves nothing, as the empty
        // purchase list shows.
        type("Jumlah" to "dua", "Harga satuan" to "70000")
        tap("Simpan")
        assertEquals(JobType.PURCHASE, state.screen)
        assertEquals(emptyList<Purchase>(), runBlocking { api.listPurchases(0) })
        type("Jumlah" to "2")
        tap("Simpan")
        assertEquals(JobType.PURCHASES, state.screen)
        shows("Pembelian tersimpan.", "Freon \u00d7 2")

        tap("Tim")
        // The second pass reuses "admin", which already exists, so the server refuses it and only
        // "rina" is stored.
        for (username in listOf("rina", "admin")) {
            tap("Tambah staf")
            type("Nama" to "Rina", "Nama pengguna" to username, "Kata sandi" to "rahasia1")
            tap("Semua servis")
            tap("Simpan")
        }
        assertEquals("Nama pengguna sudah dipakai.", find("Nama pengguna sudah dipakai.")?.text)
        val rina = runBlocking { api.listTeam() }.single { it.username == "rina" }
        assertEquals(listOf("jobs:all"), rina.roles)
        // The phone field left blank is stored as null.
        assertNull(rina.phone)
        // The refused form stays open, so back returns to the team list before editing.
        tap("Kembali")
        tap("Rina \u00b7 rina")
        assertEquals("Rina", find("Nama")!!.text.toString())
        type("Nama" to "Rina S", "Nomor HP" to "0813")
        tap("Simpan")
        shows("Akun staf diubah.", "Rina S \u00b7 rina", "0813")
    }

    @Test
    fun jobFormsCreateEditPayAndDelete() {
        customer("Budi", "0811")
        show()
        tap("Servis")
        tap("Servis baru")
        tap("Budi")
        type("Jenis servis" to "Cuci AC", "Tanggal (tahun-bulan-hari)" to "2026-08-03")
        tap("Simpan")
        // The first job gets number 1 and starts with status open.
        shows("#1 Budi", "Cuci AC", "2026-08-03", "open")
        tap("Ubah")
        tap("Selesai")
        type("Catatan" to "Freon ditambah")
        tap("Simpan")
        shows("done", "Freon ditambah")
        tap("Pembayaran")
        // A non-numeric amount keeps the payment form open.
        type("Jumlah dibayar" to "abc")
        tap("Simpan")
        assertEquals(JobType.PAYMENT, state.screen)
        type("Jumlah dibayar" to "150000")
        tap("Simpan")
        // The total is 0 because the job has no items, and the paid amount is 150000.
        shows("Pembayaran tersimpan.", "Total 0 \u00b7 Dibayar 150000")
        tap("Hapus")
        // Deleting cancels the job rather than removing it.
        assertEquals("cancelled", state.job!!.job.status)
    }

    @Test
    fun messagesLinksAndDialOpenTheirApps() {
        val budi = customer("Budi", "0811-234")
        val unit = runBlocking { api.saveUnit(budi.id, json("kind" to "AC", "brand" to "Dingin", "model" to "X1"), null) }
        newJob(budi.id, "schedule_date" to "2026-08-03", "pending_part" to "Kompresor")
        show()
        tap("Servis")
        tap("#1 Budi")
        // Every message template starts with this greeting.
        val hello = "Halo Pak/Bu Budi, saya dari Contoh Teknik."
        val sent = listOf("Salam", "Menuju lokasi", "Konfirmasi jadwal", "Menunggu part").map {
            tap("Kirim pesan")
            tap(it)
            val uri = started()!!.data!!
            // The phone number is converted for the link: the dash is dropped and the leading 0
            // becomes 62.
            assertEquals("https://wa.me/62811234", uri.toString().substringBefore('?'))
            uri.getQueryParameter("text")
        }
        assertEquals(
            listOf(
                hello,
                "$hello Saya sedang menuju lokasi untuk servis Cuci AC.",
                "$hello Konfirmasi jadwal servis Cuci AC tanggal 03/08/2026. Apakah waktunya sesuai?",
                "$hello Servis Cuci AC masih menunggu sparepart: Kompresor. Saya akan mengabari setelah komponen tersedia.",
            ),
            sent,
        )
        tap("Tautan invoice")
        val invoice = state.shareUrl!!
        // The invoice link sits under the site address given by the lorroria.site.url system
        // property.
        assertTrue(invoice, invoice.startsWith(System.getProperty("lorroria.site.url") + "print/invoice/"))
        tap("Buka tautan")
        assertEquals(Intent.ACTION_VIEW to invoice, started()!!.let { it.action to it.dataString })
        // Without an app for them, a link does nothing and a message says so.
        shadowOf(app).checkActivities(true)
        tap("Buka tautan")
        tap("Kirim pesan")
        tap("Salam")
        assertEquals("Tidak ada aplikasi untuk mengirim pesan.", state.message)
        shadowOf(app).checkActivities(false)
        // Revoked behind its confirmation, the link goes; where there is none the server refuses; a new one differs.
        for (expected in listOf(null, "Tautan tidak ditemukan.")) {
            tap("Cabut tautan")
            shows("Cabut tautan invoice?")
            tap("Cabut")
            // The first revoke clears the link with no error. The second finds nothing to revoke
            // and shows the server's not-found message.
            assertEquals(null to expected, state.shareUrl to state.error)
        }
        tap("Tautan invoice")
        // A regenerated link differs from the revoked one.
        assertTrue(state.shareUrl != invoice)

        tap("Pelanggan")
        tap("Budi")
        tap("Telepon")
        // The dial intent keeps the number as entered, dash included.
        assertEquals(Intent.ACTION_DIAL to "tel:0811-234", started()!!.let { it.action to it.dataString })
        tap("Tautan portal")
        tap("Buka tautan")
        assertTrue(started()!!.dataString!!.startsWith(System.getProperty("lorroria.site.url") + "portal/"))
        tap("Cabut tautan")
        tap("Cabut")
        assertNull(state.shareUrl)
        // After revoking, the portal request fails with status 404.
        assertEquals(404, (runCatching { runBlocking { api.openCustomerPortal(budi.id) } }.exceptionOrNull() as ApiException).statusCode)
        // The unit's QR link, revoked behind its confirmation.
        tap("AC Dingin X1")
        tap("QR unit")
        tap("Tautan QR")
        assertTrue(state.shareUrl!!.startsWith(System.getProperty("lorroria.site.url")))
        tap("Cabut QR")
        shows("Cabut QR cetakan?")
        tap("Cabut")
        assertNull(state.shareUrl)
        // After revoking the QR link, asking for it again fails with status 404.
        assertEquals(404, (runCatching { runBlocking { api.sendUnitQrLink(unit.id) } }.exceptionOrNull() as ApiException).statusCode)

        // A text classification's action opens through a PendingIntent.
        val classified = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0811"))
        // The classification carries a dial intent, and invoking the dispatcher starts it.
        ActionDispatcher(app, TextClassification.Builder().setText("0811").setIntent(classified).build(), 12).invoke()
        assertEquals("tel:0811", started()!!.dataString)
    }

    @Test
    fun permissionsAreAskedOrExplained() {
        show()
        tap("Pelanggan")
        // The contacts permission is asked for; a refusal changes nothing, a grant opens the contacts.
        fun answer(result: Int) {
            tap("Impor kontak")
            // The permission request goes out as an activity-for-result intent. The answer is fed
            // back through receiveResult with the names and their results.
            val asked = shadowOf(controller.get()).nextStartedActivityForResult.intent
            // The queue is cleared so started() later does not return the permission request.
            shadowOf(app).clearNextStartedActivities()
            val names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(listOf("android.permission.READ_CONTACTS"), names.toList())
            // A grant is also recorded on the shadow application, so later permission checks see
            // it.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*names)
            val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            shadowOf(controller.get()).receiveResult(asked, Activity.RESULT_OK, answer.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
            waitFor { !state.loading }
        }
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(JobType.CUSTOMERS, state.screen)
        // Registers the Contacts provider under the contacts authority, so the import reads its
        // two rows.
        Robolectric.buildContentProvider(Contacts::class.java).create("com.android.contacts")
        answer(PackageManager.PERMISSION_GRANTED)
        shows("Budi \u00b7 0811", "Sari \u00b7 0812")
        tap("Impor")
        assertEquals(JobType.CUSTOMERS, state.screen)
        // Both contacts are imported and none are skipped.
        shows("2 diimpor, 0 dilewati.", "Budi", "Sari")

        tap("Pengaturan")
        tap("Pengenal panggilan")
        tap("Aktifkan pengenal panggilan")
        // Without the call-screening role available, the app only shows a message.
        assertEquals("Perangkat ini tidak menyediakan peran pengenal panggilan.", state.message)
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        tap("Aktifkan pengenal panggilan")
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, started()!!.action)
        // SDK_INT is forced to 28 to take the branch for releases before Android 10, and restored
        // to 35 even if the tap throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            tap("Aktifkan pengenal panggilan")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals("Pengenalan panggilan otomatis memerlukan Android 10 atau lebih baru.", state.message)
        // At 28 no role request is started.
        assertNull(started())

        ShadowSettings.setCanDrawOverlays(false)
        tap("Tampilkan di atas panggilan")
        val settings = started()!!
        // Without overlay permission, the app opens the overlay settings screen for its own
        // package. With the permission granted, it only reports that overlays are active.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION" to "package:" + app.packageName, settings.action to settings.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        tap("Tampilkan di atas panggilan")
        assertEquals("Tampilan di atas panggilan sudah aktif.", state.message)
    }

    @Test
    fun theCallerIdListIsSyncedAndRecognisesCalls() {
        // 150 customers, numbered 0800 followed by n, so the last is 0800150.
        runBlocking { api.importContacts((1..150).map { Contact("Kontak $it", "0800$it") }) }
        val store = get(CustomerStore::class.java)
        show()
        tap("Pengaturan")
        tap("Pengenal panggilan")
        // The stand-in ends the session: the app signs out, saving nothing, and the form says why.
        runBlocking { get(LoginApi::class.java).logout(tokens.getToken()!!) }
        tap("Perbarui daftar")
        waitFor { find("Masuk") != null }
        shows("Sesi berakhir. Masuk kembali.")
        // Signing out deletes the customer store file and clears the token.
        assertFalse(store.file.baseFile.exists() || tokens.getToken() != null)

        type("Nama pengguna atau nomor HP" to "admin", "Kata sandi" to "rahasia123")
        tap("Masuk")
        waitFor { find("Keluar") != null }
        tap("Pengaturan")
        tap("Pengenal panggilan")
        tap("Perbarui daftar")
        waitFor { find("Daftar pengenal panggilan sudah diperbarui.") != null }
        // The service is bound the way telecom does it, and calls are screened through its binder
        // interface.
        val service = Robolectric.buildService(AndalCallScreeningService::class.java).create().get()
        val adapter = object : ICallScreeningAdapter {
            override fun onScreeningResponse(callId: String?, component: ComponentName?, response: CallScreeningService.ParcelableCallResponse?) {}

            override fun asBinder(): IBinder? = null
        }
        // With overlays refused, a recognised call is shown by starting CallerActivity.
        ShadowSettings.setCanDrawOverlays(false)
        // "+62 800 150" matches the stored 0800150 once spaces are dropped and +62 is read as a
        // leading 0. "0800999" matches nothing.
        for (number in listOf("+62 800 150", "0800999")) {
            val call = ParcelableCall.ParcelableCallBuilder().setId("call").setHandle(Uri.fromParts("tel", number, null))
                .setCallDirection(0).setCannedSmsResponses(listOf()).setChildCallIds(listOf()).setConferenceableCallIds(listOf())
                .createParcelableCall()
            ICallScreeningService.Stub.asInterface(service.onBind(Intent(CallScreeningService.SERVICE_INTERFACE))).screenCall(adapter, call)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val opened = started()!!
        assertEquals(CallerActivity::class.java.name to "Kontak 150", opened.component!!.className to opened.getStringExtra("customer_name"))
        // Only the first number started an activity.
        assertNull(started())
    }

    /** The phone's contacts: two with a number. */
    class Contacts : ContentProvider() {
        /**
         * query ignores the uri, selection and sort, and returns the same two rows under the
         * requested projection. That projection must have exactly two columns, or
         * MatrixCursor.addRow throws.
         */
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("Budi", "0811"))
                addRow(arrayOf("Sari", "0812"))
            }

        override fun getType(uri: Uri): String? = null

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
