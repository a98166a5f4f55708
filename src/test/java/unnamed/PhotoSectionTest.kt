/*
 * Runs the real MainActivity, signed in as admin, and exercises the photo section of a job. It
 * covers listing, limits, picking, capturing, saving, previewing and deleting photos. SignedInApp
 * starts the API, stores a login token, builds the activity, waits for its main screen and creates
 * the customer Budi. PhotoSectionTest then opens the photo section of a new job before each test.
 * Several tests write vm.mutableState directly to reach states such as a full list or a running
 * save, and then read the views that result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.lorroria.MainActivity
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.Socket
import java.util.TimeZone
import javax.imageio.ImageIO

/** The app signed in as admin against a fresh API stand-in, with a job of Budi's. */
abstract class SignedInApp {
    lateinit var api: LorroRiaClient
    lateinit var shown: ActivityController<MainActivity>
    val activity: Activity get() = shown.get()
    lateinit var customerId: String
    /**
     * The port startApi returns. whileServerStalls connects to it directly.
     */
    var port = 0
    /**
     * Looked up on each access from the current container, which is replaced for every test.
     */
    val vm get() = get<ServiceOrderViewModel>()
    val state get() = vm.state.value

    /**
     * Reified, so the class lookup and cast follow the type argument at each call.
     */
    inline fun <reified T> get() = GlobalContextHolder.koin.get(T::class, null) as T

    @Before
    fun start() {
        port = startApi()
        api = get()
        // The token is set before the activity is built, so its first loads are made signed in.
        get<TokenSource>().setToken(runBlocking { get<LoginApi>().login(LoginRequest("admin", "rahasia123")).token })
        shown = Robolectric.buildActivity(MainActivity::class.java).setup()
        // "Keluar" showing is taken as the sign that the signed-in screen is up.
        waitFor { find("Keluar") != null }
        customerId = runBlocking { api.saveCustomer(json("name" to "Budi", "phone" to "0811"), null) }.id
    }

    @After
    fun stop() {
        // The activity is destroyed before the client it uses is closed.
        shown.destroy()
        get<HttpClient>().close()
        GlobalContextHolder.koin = null
    }

    fun newJob(vararg fields: Pair<String, Any?>) =
        runBlocking { api.postWithRequestId(json("customer_id" to customerId, *fields), "jobs") }.getValue("id").jsonPrimitive.content

    /** Opens job [id]'s section and waits for it to load. */
    fun openJob(id: String) {
        // 56 is passed as in the other tests, and this waits until the job's load finishes.
        ServiceOrderViewModel.switchSection(vm, JobType.JOB, customerId, id, null, null, null, 56)
        waitFor { !state.loading }
    }

    /** Runs [block] while the server, which answers one request at a time, waits for a body that never comes. */
    fun whileServerStalls(block: () -> Unit) = Socket("127.0.0.1", port).use {
        // Sends only the header of a PUT promising a one-byte body. The server keeps waiting on
        // this request until the socket closes when use ends, which happens after block.
        it.getOutputStream().write("PUT /v1/jobs HTTP/1.1\r\nHost: a\r\nContent-Length: 1\r\n\r\n".toByteArray())
        // Gives the server time to take this request before block sends its own.
        Thread.sleep(100)
        block()
    }

    fun find(text: String): View? = ComposeHost.find<View>(activity, text)

    fun texts(): List<String> = ComposeHost.texts(activity)
}

@RunWith(RobolectricTestRunner::class)
class PhotoSectionTest : SignedInApp() {
    private lateinit var jobId: String

    @Before
    fun openPhotos() {
        // UTC makes the "T08:30…Z" timestamps show as "08.30" on any machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The schedule date is what appears in the header as "Budi · 2024-05-01".
        jobId = newJob("schedule_date" to "2024-05-01")
        openJob(jobId)
        // The photo section opens from the job section's "Foto" button.
        find("Foto")!!.performClick()
        waitFor { !state.loading && find("Foto tersimpan") != null }
    }

    private fun png(width: Int, height: Int, type: Int = BufferedImage.TYPE_INT_RGB) =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, type), "png", it) }.toByteArray()

    private fun buttonsEnabled() = find("Ambil foto")!!.isEnabled to find("Pilih dari galeri")!!.isEnabled

    /** Taps [button] and answers the activity it starts with [data]. */
    private fun answer(button: String, action: String, data: Intent) {
        find(button)!!.performClick()
        // Takes the intent the button started and sends it back as RESULT_OK with data, as the
        // picker or camera would.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        waitFor { !state.loading }
    }

    private fun pick(width: Int, height: Int, type: Int = BufferedImage.TYPE_INT_RGB) {
        // Keyed by width, so each size gets its own Uri whose stream returns a PNG of that size.
        val uri = Uri.parse("content://gallery/photo/$width")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(png(width, height, type)))
        answer("Pilih dari galeri", Intent.ACTION_GET_CONTENT, Intent().setData(uri))
    }

    private fun save(count: Int) {
        find("Simpan foto")!!.performClick()
        waitFor { !state.saving }
        // Checks the success message together with the server's photo count.
        assertEquals("Foto tersimpan." to count, state.message to runBlocking { api.listPhotos("jobs", jobId) }.size)
        // The counter label shows the count against the job limit of 20.
        assertNotNull(find("$count / 20 foto"))
    }

    @Test
    fun theSectionShowsAJobsOrAPurchasesPhotosUpToTheLimit() {
        assertTrue(texts().containsAll(listOf("Foto & dokumentasi", "Budi \u00b7 2024-05-01", "0 / 20 foto", "Jenis foto", "Kondisi awal",
            "Foto lainnya", "Belum ada foto. Tambahkan kondisi unit atau bukti pembelian.")))
        assertEquals(true to true, buttonsEnabled())

        val photos = List(20) { WorkPhoto("p$it", "part", if (it == 0) "Kompresor" else "", "2024-05-01T08:30:00.123Z", "u1") }
        // The last photo's timestamp cannot be parsed, and it is expected to show as the bare
        // "2024-05-01".
        vm.mutableState.value = state.copy(photos = photos.take(19) + photos[19].copy(createdAt = "2024-05-01 rusak"))
        waitFor { find("20 / 20 foto") != null }
        // Only the first photo has a caption, which is shown above its date.
        assertTrue(texts().containsAll(listOf("Komponen", "Kompresor\n1 Mei 2024 08.30", "1 Mei 2024 08.30", "2024-05-01")))
        // At 20 photos both ways to add a photo are disabled.
        assertEquals(false to false, buttonsEnabled())
        // At 19 photos a running save still keeps both buttons disabled.
        vm.mutableState.value = state.copy(photos = photos.take(19), saving = true)
        waitFor { find("19 / 20 foto") != null }
        assertEquals(false to false, buttonsEnabled())

        val part = runBlocking { api.savePart(json("name" to "Filter"), null) }
        runBlocking { api.postWithRequestId(json("part_id" to part.id, "quantity" to 2, "purchased_at" to "2024-05-02"), "purchases") }
        vm.mutableState.value = state.copy(saving = false)
        val purchase = runBlocking { api.listPurchases(0) }.single()
        vm.showPhotoPicker("purchases", purchase.id, purchase)
        waitFor { !state.loading && find("Foto nota pembelian") != null }
        // The purchase has no store, so its line reads "Toko belum diisi". Its limit is 8 and it
        // has no photo type picker.
        assertTrue(texts().containsAll(listOf("Filter \u00b7 2 buah\nToko belum diisi \u00b7 2024-05-02", "0 / 8 foto")))
        assertNull(find("Jenis foto"))
    }

    @Test
    fun aPickedOrCapturedPhotoIsSavedUnlessTooLargeOrCancelled() {
        (find("Catatan foto (opsional)") as EditText).setText("Unit kotor")
        pick(800, 600)
        assertEquals(800, state.photoDraft!!.width)
        assertNotNull(find("Kondisi awal \u00b7 Unit kotor"))
        save(1)
        assertEquals("before" to "Unit kotor", runBlocking { api.listPhotos("jobs", jobId) }.single().let { it.type to it.caption })

        // Selecting "Komponen" switches the type, so the captured photo is labelled with it.
        find("Komponen")!!.performClick()
        // The camera answer carries a Bitmap in the "data" extra instead of a Uri.
        answer("Ambil foto", MediaStore.ACTION_IMAGE_CAPTURE, Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)))
        assertNotNull(find("Komponen \u00b7 Unit kotor"))
        save(2)

        pick(10_001, 10_000, BufferedImage.TYPE_BYTE_BINARY)
        // A refused photo leaves no draft, so no save button is shown.
        assertEquals("Ukuran foto terlalu besar." to null, state.error to find("Simpan foto"))

        pick(40, 30)
        // Discards the draft and returns to the add buttons, from which a new pick is made.
        find("Pilih foto lain")!!.performClick()
        waitFor { find("Ambil foto") != null }
        pick(40, 30)
        // The save is started and the state cleared while the server stalls. After it returns
        // there is no message, the count is still 2, and the draft's save button remains.
        whileServerStalls {
            vm.savePhoto()
            vm.clearState()
            waitFor { !state.saving }
        }
        assertEquals(null to 2, state.message to state.photos.size)
        assertNotNull(find("Simpan foto"))
    }

    @Test
    fun aPhotoOpensWithItsPreviewUntilClosedAndStopsLoadingEitherWay() {
        runBlocking { api.uploadPhoto("jobs", jobId, "p1", "after", "Unit bersih", png(40, 30)) }
        vm.showPhotoPicker("jobs", jobId, null)
        waitFor { !state.loading }
        (find(texts().first { it.startsWith("Unit bersih\n") })!!.parent as View).performClick()
        waitFor { !state.loading }
        assertEquals(40, state.photoPreview!!.width)
        assertTrue(texts().containsAll(listOf("Hasil perbaikan \u00b7 Unit bersih", "Tutup foto", "Hapus foto")))
        find("Tutup foto")!!.performClick()
        waitFor { find("Foto tersimpan") != null }
        assertNull(state.photoPreview)

        // An unknown photo gets the server's error and opens no preview.
        vm.uploadPhoto(WorkPhoto("hilang", "other", "", "", "u1"))
        waitFor { !state.loading }
        assertEquals("Alamat tidak dikenal." to null, state.error to state.photoPreview)

        whileServerStalls {
            vm.uploadPhoto(state.photos.single() as WorkPhoto)
            // loading is set as soon as the request starts, before the stalled server answers.
            assertTrue(state.loading)
            vm.clearState()
        }
        // The socket closes when the block ends and the request then completes. The sleep and the
        // empty waitFor let it land. Because clearState ran, it leaves no preview and loading
        // false.
        Thread.sleep(200)
        waitFor { true }
        assertEquals(false to null, state.loading to state.photoPreview)
    }

    @Test
    fun onlyTheUploaderOrJobsAllMayDeleteAfterConfirming() {
        val photo = runBlocking { api.uploadPhoto("jobs", jobId, "p1", "part", "", png(40, 30)) }
        vm.uploadPhoto(photo)
        waitFor { !state.loading }
        fun deletable(userId: String, vararg permissions: String): Boolean {
            val record = ServiceRecord(userId, "Nama", "nama", permissions.toList())
            // Renders the section in a separate activity for a record with the given user and
            // permissions, then checks whether a delete button appears.
            val host = ComposeHost.show(SuspendFunction2 { composer, _ -> PurchasePhotoScreen.renderPhotoSection(state, record, vm, composer as Composer, 0) })
            return ComposeHost.find<View>(host, "Hapus foto") != null
        }
        // The uploader may delete, another user may not, and another user with "jobs:all" may.
        assertEquals(listOf(true, false, true), listOf(deletable(photo.uploaderId), deletable("lain"), deletable("lain", "jobs:all")))
        // Closes the extra activities so that find reads only MainActivity again.
        ComposeHost.closeAll()

        find("Hapus foto")!!.performClick()
        waitFor { find("Hapus foto ini?") != null }
        assertNotNull(find("Foto akan dihapus dari catatan ini."))
        // Cancelling closes the dialog without deleting.
        find("Batal")!!.performClick()
        waitFor { find("Hapus foto ini?") == null }
        find("Hapus foto")!!.performClick()
        waitFor { find("Hapus") != null }
        find("Hapus")!!.performClick()
        waitFor { !state.saving && find("Foto tersimpan") != null }
        // After the confirmed delete, the list is empty both in state and on the server.
        assertEquals(emptyList<Any>() to emptyList<WorkPhoto>(), state.photos to runBlocking { api.listPhotos("jobs", jobId) })
    }
}
