package unnamed

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import java.io.ByteArrayOutputStream

// The view model's jobs, each launched in its scope with CoroutineBuilders.launch.

private const val PAGE = 100

/** A form's change: which DataSyncAction runs, with the fields it sends. */
class SubmitRequest(@JvmField val action: Action, @JvmField val body: JsonObject) {
    enum class Action { CREATE_STAFF, CREATE_JOB, CREATE_PURCHASE, DELETE_JOB }
}

/** Told when a picked photo is not taken, so the picker can let it go. */
fun interface UploadCallback {
    fun onSkipped()
}

/** A picked photo waiting to be saved: its JPEG bytes, kind and caption. */
class PendingUpload(@JvmField val bytes: ByteArray, @JvmField val kind: String, @JvmField val caption: String)

/** Loads the data of the section the state shows into the state, then ends loading. */
class LoadTask(
    private val viewModel: ServiceOrderViewModel,
    private val query: String?,
    private val refresh: Boolean,
    private val filter: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val client = repository.client
        val state = viewModel.state.value
        val q = query.orEmpty()
        try {
            when (state.screen) {
                JobType.HOME, JobType.JOBS -> {
                    val list = if (q.isNotEmpty() || filter != null) client.listJobs(filter, q, 0)
                    else if (refresh) repository.jobs.refresh() else repository.jobs.load()
                    show { it.copy(jobs = list, hasMore = list.size >= PAGE) }
                }
                JobType.CUSTOMERS -> {
                    val list = client.searchCustomers(q, 0)
                    show { it.copy(customers = list, hasMore = list.size >= PAGE) }
                }
                JobType.NEW_JOB -> {
                    val list = viewModel.loadAllPages()
                    show { it.copy(customers = list) }
                }
                JobType.CUSTOMER -> {
                    val customer = state.customerId?.let { client.getCustomer(it) }
                    show { it.copy(customer = customer) }
                }
                JobType.JOB, JobType.JOB_EDIT, JobType.PAYMENT -> {
                    val job = state.jobId?.let { client.getJob(it) }
                    show { it.copy(job = job) }
                }
                JobType.PARTS, JobType.PURCHASE -> {
                    val list = client.searchParts(q, 0)
                    show { it.copy(parts = list, hasMore = list.size >= PAGE) }
                }
                JobType.PURCHASES -> {
                    val list = if (refresh) repository.purchases.refresh() else repository.purchases.load()
                    show { it.copy(purchases = list, hasMore = list.size >= PAGE) }
                }
                JobType.TEAM -> {
                    val list = client.listTeam()
                    show { it.copy(team = list) }
                }
                JobType.REPORT -> {
                    val report = client.getReport()
                    show { it.copy(report = report) }
                }
                JobType.CONTACTS -> {
                    val list = withContext(Dispatchers.IO) { repository.readContacts() }
                    show { it.copy(contacts = list) }
                }
                JobType.PHOTOS -> {
                    val list = state.photoParentId?.let { client.listPhotos(state.photoEntity, it) }.orEmpty()
                    show { it.copy(photos = list) }
                }
                else -> show { it }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.showError(e)
            viewModel.mutableState.value = viewModel.state.value.copy(isLoading = false)
        }
    }

    /** Writes what was loaded into the current state, unless a newer load has replaced this one. */
    private suspend fun show(loaded: (ServiceState) -> ServiceState) {
        currentCoroutineContext().ensureActive()
        viewModel.mutableState.value = loaded(viewModel.state.value).copy(isLoading = false)
    }
}

/** Appends the next page of the list the state shows, from the offset of the items shown; a short page ends it. */
suspend fun ServiceOrderViewModel.loadMore() {
    val shown = state.value
    val client = repository.client
    val page: List<Any?> = when (shown.screen) {
        JobType.CUSTOMERS -> client.searchCustomers(shown.query, shown.customers.size)
        JobType.PARTS -> client.searchParts(shown.query, shown.parts.size)
        JobType.PURCHASES -> client.listPurchases(shown.purchases.size)
        else -> client.listJobs(shown.filter, shown.query, shown.jobs.size)
    }
    val current = state.value
    mutableState.value = when (shown.screen) {
        JobType.CUSTOMERS -> current.copy(customers = current.customers + page)
        JobType.PARTS -> current.copy(parts = current.parts + page)
        JobType.PURCHASES -> current.copy(purchases = current.purchases + page)
        else -> current.copy(jobs = current.jobs + page)
    }.copy(hasMore = page.size >= PAGE)
}

/** Runs a submitted change; a failure is shown, and saving ends either way. */
class ActionTask(
    private val request: SubmitRequest,
    private val viewModel: ServiceOrderViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = DataSyncAction(viewModel, request.body)
        try {
            when (request.action) {
                SubmitRequest.Action.CREATE_STAFF -> action.createStaff()
                SubmitRequest.Action.CREATE_JOB -> action.createJob()
                SubmitRequest.Action.CREATE_PURCHASE -> action.createPurchase()
                SubmitRequest.Action.DELETE_JOB -> action.deleteJob()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.showError(e)
        } finally {
            if (viewModel.state.value.saving) {
                viewModel.mutableState.value = viewModel.state.value.copy(saving = false)
            }
        }
    }
}

/**
 * Decodes the photo picked for record [parentId] and keeps it as the draft to save, with [kind]
 * and [caption]; a photo that can't be taken is refused with its reason and told to [callback].
 */
class PhotoUploadTask(
    private val viewModel: ServiceOrderViewModel,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") state: ServiceState,
    @Suppress("UNUSED_PARAMETER") parentId: String,
    private val kind: String,
    private val caption: String,
    private val callback: UploadCallback,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val (bitmap, bytes) = withContext(Dispatchers.IO) {
                val bitmap = viewModel.repository.decodePhoto(uri)
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                bitmap to out.toByteArray()
            }
            currentCoroutineContext().ensureActive()
            viewModel.pendingUpload = PendingUpload(bytes, kind, caption)
            viewModel.mutableState.value = viewModel.state.value.copy(
                isLoading = false, photoDraft = bitmap, photoDraftKind = kind, photoDraftCaption = caption,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callback.onSkipped()
            if (e is IllegalArgumentException) {
                // ImageSizeLimiter's refusal says why the photo can't be taken.
                viewModel.mutableState.value = viewModel.state.value.copy(error = e.message)
            } else {
                viewModel.showError(e)
            }
            viewModel.mutableState.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}

/** Opens [photo] of record [parentId]: loads its picture as the preview. */
class DocumentUploadTask(
    private val viewModel: ServiceOrderViewModel,
    private val state: ServiceState,
    private val parentId: String,
    private val photo: WorkPhoto,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ProfileImageLoader(viewModel, state, parentId, photo).load()
}
