/*
 * Tests, under Robolectric on a signed-in app, how the receipt settings reach a job's receipt and
 * how PreferenceStore keeps those settings. The tests cover three things: the header and totals a
 * receipt shows, how its title falls back when the job has no number, and how the store versions,
 * repairs and guards its data. The paidJob helper seeds a one-item job and records a payment. The
 * receipt helper opens that job in ReceiptViewModel and returns shareState once loading has ended,
 * so each assertion reads a finished sheet.
 */
package unnamed

import android.widget.EditText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A job's receipt and the store of the receipt settings. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest : SignedInApp() {
    /**
     * A getter, not a stored value, so each use asks get again instead of keeping one instance for
     * the whole test.
     */
    private val receipts get() = get<ReceiptViewModel>()
    private val store get() = get<PreferenceStore>()

    /** A job for AC cleaning whose one item costs 150000, paid [paid]. */
    private fun paidJob(paid: Long): String {
        // One item with quantity 1 at 150000 makes the job's total 150000, so the paid argument
        // alone decides whether the receipt counts as settled.
        val id = newJob("service_type" to "Cuci AC", "items" to JsonArray(listOf(json("quantity" to 1, "price" to 150_000))))
        runBlocking { api.recordPayment(id, 1, paid) }
        return id
    }

    private fun receipt(jobId: String): ShareSheetState {
        receipts.open(jobId)
        // open loads asynchronously, and shareState read before loading turns false would still
        // hold the sheet from before the load.
        waitFor { !receipts.shareState.value.loading }
        return receipts.shareState.value
    }

    @Test
    fun theSettingsSetTheHeaderThatTheJobsReceiptShows() {
        // The store is seeded first, so the settings form has stored values for the wait below to
        // detect.
        runBlocking { store.update(Invokable2 { _, _ -> mapOf("shop_name" to "Bengkel", "address" to "Jl. Lama 1") }) }
        find("Pengaturan")!!.performClick()
        // Waiting for the stored address and the printer option means the form has been filled
        // from the store before the fields are overwritten, so the edits are not replaced by the
        // load.
        waitFor { (find("Alamat toko") as EditText?)?.text.toString() == "Jl. Lama 1" && find("Printer 58 mm") != null }
        // A field left blank gives no line.
        for ((hint, text) in listOf("Nama toko" to "Bengkel Sejuk", "Alamat toko" to "", "Telepon toko" to "0812")) (find(hint) as EditText).setText(text)
        find("Simpan")!!.performClick()
        waitFor { find("Pengaturan nota tersimpan.") != null }
        openJob(paidJob(150_000))
        find("Nota")!!.performClick()
        waitFor { find("Nota AND-1") != null }
        // The header keeps only the non-blank fields, joined by a newline: name and phone give two
        // lines, and the address cleared above adds none.
        assertTrue(texts().containsAll(listOf("Bengkel Sejuk\n0812", "Budi \u00b7 Cuci AC", "Total Rp150.000 \u00b7 Lunas")))
        val sheet = receipts.shareState.value
        // The sheet exposes the same header as the screen, plus the item count (1) and the bitmap
        // width the test expects (384).
        assertEquals(Triple("Bengkel Sejuk\n0812", 1, 384), Triple(sheet.header, sheet.itemCount, sheet.bitmap!!.width))
    }

    @Test
    fun theTitleFallsBackToTheIdAndPaidNeedsTheWholeTotal() {
        // 149999 is one short of the 150000 total.
        val jobId = paidJob(149_999)
        // Being one unit short already gives the unpaid label. The header is empty because no
        // receipt settings were saved in this test.
        assertEquals(Triple("Nota AND-1", "Total Rp150.000 \u00b7 Belum lunas", ""), receipt(jobId).let { Triple(it.title, it.totalText, it.header) })
        // With number cleared, the title is built from the last 8 characters of the job id
        // instead.
        runBlocking { api.updateJob(json("number" to null), jobId) }
        assertEquals("Nota AND-" + jobId.takeLast(8), receipt(jobId).title)
        // An unknown id yields the not-found error and no bitmap rather than an exception.
        assertEquals("Data tidak ditemukan." to null, receipt("j404").let { it.error to it.bitmap })
    }

    @Test
    fun theStoreReadsWithItsVersionWritesBackBadDataAndRefusesInPlaceChanges() = runBlocking {
        // The JSON file the store persists to, written directly below to corrupt it.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "receipt_settings.json")
        // A store that has never been written reads as an empty map at version 0.
        assertEquals(emptyMap<String, String>() to 0, store.read().let { it.value to it.version })
        val named = mapOf("shop_name" to "Bengkel Sejuk")
        // update returns the value it stored, here the empty map plus the name.
        assertEquals(named, store.update(Invokable2 { value, _ -> value as Map<*, *> + named }))
        store.update(Invokable2 { value, _ -> HashMap(value as Map<*, *>) })
        // Two updates but still version 1: the second returned a HashMap equal to the stored map,
        // which does not count as a change.
        assertEquals(named to 1, store.read().let { it.value to it.version })

        file.writeText("{rusak")
        // Unparsable content reads as an empty map, the version still advances to 2, and the file
        // is rewritten as "{}".
        assertEquals(emptyMap<String, String>() to 2, store.read().let { it.value to it.version })
        assertEquals("{}", file.readText())

        // The transform changes the map it was handed instead of returning a new one, and update
        // refuses that with an IllegalStateException.
        val refused = assertThrows(IllegalStateException::class.java) {
            runBlocking { store.update(Invokable2 { value, _ -> (value as MutableMap<String, String>).apply { put("phone", "0812") } }) }
        }
        assertTrue(refused.message!!.startsWith("Data in DataStore was mutated"))
        // After the refusal the stored map still has no phone entry, so the in-place change was
        // not persisted.
        assertNull(store.read().value.let { (it as Map<*, *>)["phone"] })
    }
}
