package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job as Task
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// A job's receipt, to share or print: ReceiptCoroutine variant 2 builds it.

typealias TransactionDetails = JobDetail

val JobDetail.transaction: Job get() = job
val Job.primaryText: String? get() = customerName
val Job.secondaryText: String? get() = serviceType
val Job.paidAmount: Long get() = amountPaid

/** The shop's lines at the top of a receipt, kept by name in the [PreferenceStore]. */
class ReceiptSettings(values: Map<String, String>) {
    @JvmField val shopName = values["shop_name"].orEmpty()
    @JvmField val address = values["address"].orEmpty()
    @JvmField val phone = values["phone"].orEmpty()
}

/** What the receipt sheet shows for job [transactionId]: the receipt as text and as [bitmap]. */
data class ShareSheetState(
    @JvmField val transactionId: String? = null,
    @JvmField val title: String = "",
    @JvmField val subtitle: String = "",
    @JvmField val itemCount: Int = 0,
    @JvmField val totalText: String = "",
    @JvmField val header: String = "",
    @JvmField val bitmap: Bitmap? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val printing: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val message: String? = null,
    @JvmField val shareUri: Uri? = null,
    @JvmField val printerName: String? = null,
) {
    companion object {
        /** The state with the given fields, but those whose bit (1 for the first) is set in [mask] keep [state]'s. */
        @JvmStatic
        fun copyWithDefaults(
            state: ShareSheetState, transactionId: String?, title: String?, subtitle: String?, itemCount: Int, totalText: String?,
            header: String?, bitmap: Bitmap?, loading: Boolean, printing: Boolean, error: String?, message: String?, shareUri: Uri?,
            printerName: String?, mask: Int,
        ): ShareSheetState {
            fun keeps(bit: Int) = mask and (1 shl bit) != 0
            return ShareSheetState(
                if (keeps(0)) state.transactionId else transactionId, if (keeps(1)) state.title else title!!,
                if (keeps(2)) state.subtitle else subtitle!!, if (keeps(3)) state.itemCount else itemCount,
                if (keeps(4)) state.totalText else totalText!!, if (keeps(5)) state.header else header!!,
                if (keeps(6)) state.bitmap else bitmap, if (keeps(7)) state.loading else loading,
                if (keeps(8)) state.printing else printing, if (keeps(9)) state.error else error,
                if (keeps(10)) state.message else message, if (keeps(11)) state.shareUri else shareUri,
                if (keeps(12)) state.printerName else printerName,
            )
        }
    }
}

/** Where a receipt's parts come from: the job from the API, the header from the [store]. */
class ReceiptRepository(private val client: LorroRiaClient, private val store: PreferenceStore) {
    /** Job [id] with its total; ReceiptCoroutine calls it with its continuation. */
    fun getTransaction(id: String, continuation: Continuation): Any? =
        suspend { client.getJob(id) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The receipt settings, the same for every job. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun getReceiptSettings(id: String, continuation: Continuation): Any? =
        suspend { ReceiptSettings(store.read().value as Map<String, String>) }.startCoroutineUninterceptedOrReturn(continuation)

    /** The settings' lines that are filled in. */
    fun formatHeader(settings: ReceiptSettings): String =
        listOf(settings.shopName, settings.address, settings.phone).filter { it.isNotBlank() }.joinToString("\n")
}

/** Draws a job's receipt for a 58 mm printer, 384 dots wide: the header, customer, service and total. */
class ReceiptBitmapLambda(
    private val details: JobDetail,
    private val header: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : Invokable2 {
    override fun invoke(scope: Any?, continuation: Any?): Any {
        val total = "Total Rp" + NumberFormat.getIntegerInstance(Locale.forLanguageTag("id-ID")).format(details.total)
        val lines = (header.lines() + listOfNotNull(details.job.customerName, details.job.serviceType, total)).filter { it.isNotBlank() }
        val bitmap = Bitmap.createBitmap(384, 16 + 30 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 22f }
        canvas.drawColor(Color.WHITE)
        lines.forEachIndexed { index, line -> canvas.drawText(line, 8f, 34f + 30 * index, paint) }
        return bitmap
    }
}

/** Builds the receipt of a job; [shareState] is what the receipt sheet shows. */
class ReceiptViewModel(@JvmField val repository: ReceiptRepository) : BaseViewModel() {
    private val flow = StateHolders.create(ShareSheetState())
    val shareState = ReadOnlyState<ShareSheetState>(flow, null)
    private var task: Task? = null

    /** Builds the receipt of job [id]; a failure is shown on the sheet. */
    fun open(id: String) {
        task?.cancel()
        flow.value = ShareSheetState(transactionId = id, loading = true)
        task = ViewModelScopes.scopeOf(this).launch {
            val built = try {
                runBody(ReceiptCoroutine(this@ReceiptViewModel, id, null, 2)) as ShareSheetState
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                shareState.value.copy(error = if (e is ApiException) e.message else CONNECTION_MESSAGE)
            }
            flow.value = built.copy(loading = false)
        }
    }
}

/** The job's receipt: a button that builds it, then the sheet once it is this job's, its header first. */
fun ReceiptSheet(jobId: String?, composer: Composer) {
    val receipts = GlobalContextHolder.koin.get(ReceiptViewModel::class, null) as ReceiptViewModel
    val sheet = receipts.shareState.value
    actionButton("Nota", jobId != null && !sheet.loading, true, Producer { receipts.open(jobId!!) }, composer, 0, 0)
    if (jobId == null || sheet.transactionId != jobId) return
    sheet.error?.let { helperText(it, composer, 0) }
    val bitmap = sheet.bitmap ?: return
    sheet.header.takeIf { it.isNotEmpty() }?.let { helperText(it, composer, 0) }
    SectionTitle(sheet.title, composer, 0)
    helperText(sheet.subtitle, composer, 0)
    helperText(sheet.totalText, composer, 0)
    BitmapContent(bitmap, 0).invoke(composer, 0)
}
