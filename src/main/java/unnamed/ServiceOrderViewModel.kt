/*
 * Drives a service order screen by holding a single PrintState in a state flow and replacing it
 * through copy calls after each user action. Switching section, loading, submitting and uploading
 * first check isBusy and return early when it is set. Each action cancels any job it replaces,
 * writes the new state and then launches a coroutine task, whose handle is kept in loadJob,
 * uploadJob or submitJob. switchSection clears cached entries and keeps category and provider
 * details only if their ids still match. Unless busy, it ends by calling startLoading, so a
 * section change always starts a load. The companion functions take the view model explicitly and
 * use bit masks to choose between passed arguments and values already in the state.
 */
package unnamed

import android.net.Uri

import java.util.ArrayList

class ServiceOrderViewModel(
    val repository: ServiceRepository,
    val preferences: AppPreferences,
    val sessionStore: SessionPreferences,
    val apiConfig: ApiConfig,
) : BaseViewModel() {
    /**
     * Cancelled by switchSection and startLoading before a new load is launched and stored here.
     */
    var loadJob: TaskHandle? = null
    /**
     * Only cancelled, awaited and cleared in cancelPendingJob.
     */
    var pendingJob: TaskHandle? = null
    var searchText: String? = null
    /**
     * Cancelled by clearState, switchSection and both uploadPhoto overloads; the overloads then
     * store the new upload's handle.
     */
    var uploadJob: TaskHandle? = null
    /**
     * Holds the task launched by submit.
     */
    var submitJob: TaskHandle? = null
    /**
     * Set to null whenever an upload starts or the section is switched.
     */
    var pendingUpload: PendingUpload? = null
    /** The team member the staff form edits; null for a new account. */
    var editingMember: TeamMember? = null
    /**
     * Every method reads the current state through StateProvider.source and writes it through
     * stateFlow.update.
     */
    val stateFlow: StateFlowHolder = StateHolders.create(PrintState())
    val StateProvider: ReadOnlyState<ServiceState> = ReadOnlyState(stateFlow, null)

    // Fetches pages of 100 until a short page arrives or 10000 items are collected.
    suspend fun loadAllPages(): List<Any?> {
        val items: MutableList<Any?> = ArrayList()
        // The offset passed is the number of items gathered so far, e.g. 200 after two full pages.
        var page = repository.fetchPage("", items.size) as List<Any?>
        while (true) {
            items.addAll(page)
            // The check runs after adding, so a full page at offset 9900 stops the loop at exactly
            // 10000 items.
            if (page.size < 100 || items.size >= 10000) {
                return items
            }
            page = repository.fetchPage("", items.size) as List<Any?>
        }
    }

    suspend fun cancelPendingJob() {
        val job: CancellableTask? = pendingJob
        if (job != null) {
            job.cancel(null)
            // join waits for the cancelled job to end before the handle is dropped, so no old work
            // runs after this returns.
            job.join()
        }
        pendingJob = null
    }

    fun clearState() {
        val job: CancellableTask? = uploadJob
        // The upload is cancelled without joining, and pendingUpload is left as it is.
        if (job != null) {
            job.cancel(null)
        }
        val state = PrintState.`copy$default`(StateProvider.source.getValue() as PrintState, null, false, false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, false, null, false, null, null, null, null, null,
                null, null, null, null, null, null, -805306371, 7)
        stateFlow.update(null, state)
    }

    fun showError(e: Exception) {
        val value = StateProvider.source.getValue() as PrintState
        // An ApiException's own message is shown; any other exception shows a fixed connection
        // message. The flag further on is true only for an ApiException with status code 401.
        val isApiError = e is ApiException
        val state = PrintState.`copy$default`(value, null, false, false,
                if (isApiError) e.message else "Tidak dapat terhubung. Periksa koneksi dan coba lagi.", null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                isApiError && (e as ApiException).statusCode == 401, null, null, null, null, null, null, null, null, null, null, null, -8388617, 7)
        stateFlow.update(null, state)
    }

    fun showPhotoPicker(entity: String?, parentId: String, target: UploadTarget?) {
        val source = StateProvider.source
        // While busy, the picker request is ignored and the state is left unchanged.
        if ((source.getValue() as PrintState).isBusy) {
            return
        }
        val state = PrintState.`copy$default`(source.getValue() as PrintState, null, false, false, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, false, null, false, entity, parentId, target, EmptyItems.LIST, null, null,
                null, null, null, null, null, -251658241, 7)
        stateFlow.update(null, state)
        // Mask 62 makes switchSection take category and provider from the state and clear note,
        // attachment and schedule.
        switchSection(this, Section.PHOTOS, null, null, null, null, null, 62)
    }

    fun setSearchQuery(message: String?) {
        val state = PrintState.`copy$default`(StateProvider.source.getValue() as PrintState, null, false, false, null, message, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, -17, 7)
        stateFlow.update(null, state)
    }

    fun submit(request: SubmitRequest) {
        val source = StateProvider.source
        if ((source.getValue() as PrintState).isBusy) {
            return
        }
        val state = PrintState.`copy$default`(source.getValue() as PrintState, null, false, true, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, null, false, null, null, null, null, null, null,
                null, null, null, null, null, -29, 7)
        stateFlow.update(null, state)
        // Launched only after the new state is written, so the task starts from the updated state.
        submitJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(this), null, null, ActionTask(request, this, null, 26.toByte()), 3)
    }

    fun uploadPhoto(uri: Uri, kind: String, caption: String, callback: UploadCallback) {
        val source = StateProvider.source
        // When busy or when orderId is null, nothing happens and the callback is never called.
        if (!(source.getValue() as PrintState).isBusy) {
            val value = source.getValue() as PrintState
            val orderId = value.orderId
            if (orderId != null) {
                // Outside the photos section, calling onSkipped is the only effect; no job is
                // cancelled.
                if (value.section != Section.PHOTOS) {
                    callback.onSkipped()
                    return
                }
                // The previous upload is cancelled without joining before the new one is launched.
                val job: CancellableTask? = uploadJob
                if (job != null) {
                    job.cancel(null)
                }
                pendingUpload = null
                val state = PrintState.`copy$default`(value, null, true, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, false, null, false, null, null, null, null,
                        null, null, null, null, null, null, null, -1879048219, 7)
                stateFlow.update(null, state)
                // The task gets value, the state read before this update, together with the order
                // id and the caller's arguments.
                uploadJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(this), null, null, PhotoUploadTask(this, uri, value, orderId, kind, caption, callback, null), 3)
                return
            }
        }
    }

    /**
     * Works like uploadPhoto with a Uri, but without the section check or a callback.
     */
    fun uploadPhoto(document: DocumentData) {
        val source = StateProvider.source
        if (!(source.getValue() as PrintState).isBusy) {
            val value = source.getValue() as PrintState
            val orderId = value.orderId
            if (orderId != null) {
                val job: CancellableTask? = uploadJob
                if (job != null) {
                    job.cancel(null)
                }
                pendingUpload = null
                // The document is stored in the new state and also passed to the upload task.
                val state = PrintState.`copy$default`(value, null, true, false, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, false, null, false, null, null, null, null,
                        null, document, null, null, null, null, null, -1879048203, 7)
                stateFlow.update(null, state)
                uploadJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(this), null, null, DocumentUploadTask(this, value, orderId, document, null), 3)
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun resetFilters(viewModel: ServiceOrderViewModel, section: Section, s: String?, s1: String?, s2: String?, mask: Int) {
            // Bits of mask: 2 takes categoryId from the current state, 4 takes providerId, and 8
            // clears the message.
            val categoryId = if ((mask and 2) != 0) (viewModel.StateProvider.source.getValue() as PrintState).categoryId else s
            val providerId = if ((mask and 4) != 0) (viewModel.StateProvider.source.getValue() as PrintState).providerId else s1
            val message = if ((mask and 8) != 0) null else s2
            // The state is copied first, then switchSection runs with mask 56, which passes
            // categoryId and providerId through and clears note, attachment and schedule. The
            // message is written last, even if switchSection returned early because the state was
            // busy.
            val state = viewModel.stateFlow
            val source = viewModel.StateProvider.source
            state.update(null,
                    PrintState.`copy$default`(source.getValue() as PrintState, null, false, false, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, false, null, false, null, null, null, null, null,
                    null, null, null, null, null, null, -5, 7))
            switchSection(viewModel, section, categoryId, providerId, null, null, null, 56)
            state.update(null,
                    PrintState.`copy$default`(source.getValue() as PrintState, null, false, false, null, message, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, false, null, null, null, null, null, null,
                    null, null, null, null, null, -17, 7))
        }

        @JvmStatic
        fun switchSection(
            viewModel: ServiceOrderViewModel,
            section: Section,
            s: String?,
            s1: String?,
            s2: String?,
            attachment: Attachment?,
            schedule: Schedule?,
            mask: Int
        ) {
            // Bits of mask: 2 and 4 take category and provider from the state, while 8, 16 and 32
            // clear the note, attachment and schedule.
            val categoryId = if ((mask and 2) != 0) (viewModel.StateProvider.source.getValue() as PrintState).categoryId else s
            val providerId = if ((mask and 4) != 0) (viewModel.StateProvider.source.getValue() as PrintState).providerId else s1
            val note = if ((mask and 8) != 0) null else s2
            val selectedAttachment = if ((mask and 0x10) != 0) null else attachment
            val selectedSchedule = if ((mask and 0x20) != 0) null else schedule
            val repository = viewModel.repository
            val provider = viewModel.StateProvider
            // When busy, it returns before anything is cancelled, so running jobs and cached
            // entries stay untouched.
            if ((provider.source.getValue() as PrintState).isBusy) {
                return
            }
            val loadJob: CancellableTask? = viewModel.loadJob
            if (loadJob != null) {
                loadJob.cancel(null)
            }
            val uploadJob: CancellableTask? = viewModel.uploadJob
            if (uploadJob != null) {
                uploadJob.cancel(null)
            }
            viewModel.pendingUpload = null
            if (section == Section.NEW_JOB) {
                // Entering NEW_JOB removes the cached "jobs" entry and PURCHASE removes
                // "purchases". Both removals lock the cache object itself.
                synchronized(repository.cache) {
                    repository.cache.remove("jobs")
                }
            }
            if (section == Section.PURCHASE) {
                synchronized(repository.cache) {
                    repository.cache.remove("purchases")
                }
            }
            val state = viewModel.stateFlow
            val value = provider.source.getValue() as PrintState
            val categoryDetail = (provider.source.getValue() as PrintState).categoryDetail
            val detailCategoryId = categoryDetail?.category?.id
            // A detail is kept only if its id equals the new id; e.g. a category detail for id A
            // survives switching to categoryId A but is dropped for B.
            val keptCategoryDetail = if (detailCategoryId == categoryId) categoryDetail else null
            val providerDetail = (provider.source.getValue() as PrintState).providerDetail
            val detailProviderId = providerDetail?.provider?.id
            state.update(null,
                    PrintState.`copy$default`(value, section, false, false, null, null, null, keptCategoryDetail, null,
                    if (detailProviderId == providerId) providerDetail else null, null, null, null,
                    null, null, note, selectedAttachment, selectedSchedule, categoryId, providerId, "", null, false, null, false, null, null, null, null, null, null, null,
                    null, null, null, null, -1887420762, 7))
            // Mask 7 makes startLoading reuse the stored query and filter and turns refresh off.
            startLoading(viewModel, null, null, 7)
        }

        /** switchSection under the names the screens call it by. */
        @JvmStatic
        fun updateState(viewModel: ServiceOrderViewModel, section: Section, s: String?, s1: String?, s2: String?, attachment: Attachment?, schedule: Schedule?, mask: Int) =
            switchSection(viewModel, section, s, s1, s2, attachment, schedule, mask)

        /**
         * Exported under the JVM name updateState$default and forwards everything, mask included,
         * to switchSection unchanged.
         */
        @JvmStatic
        @JvmName("updateState\$default")
        fun updateStateDefault(viewModel: ServiceOrderViewModel, section: Section, s: String?, s1: String?, s2: String?, attachment: Attachment?, schedule: Schedule?, mask: Int) =
            switchSection(viewModel, section, s, s1, s2, attachment, schedule, mask)

        @JvmStatic
        fun startLoading(viewModel: ServiceOrderViewModel, s: String?, s1: String?, mask: Int) {
            // Bit 1 reuses the stored query, bit 2 the stored filter, and bit 4 sets refresh to
            // false; with mask 0 the passed values are used and refresh is true.
            val query = if ((mask and 1) != 0) (viewModel.StateProvider.source.getValue() as PrintState).query else s
            val filter = if ((mask and 2) != 0) (viewModel.StateProvider.source.getValue() as PrintState).queryFilter else s1
            val refresh = (mask and 4) == 0
            val source = viewModel.StateProvider.source
            // The arguments are read before this check. While busy, the cancel, the state write
            // and the launch are all skipped.
            if ((source.getValue() as PrintState).isBusy) {
                return
            }
            val loadJob: CancellableTask? = viewModel.loadJob
            if (loadJob != null) {
                loadJob.cancel(null)
            }
            viewModel.stateFlow.update(null,
                    PrintState.`copy$default`(source.getValue() as PrintState, null, true, false, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, query, filter, false, null, false, null, null, null, null, null, null, null,
                    null, null, null, null, -1572875, 7))
            // The new handle replaces the cancelled one, so loadJob refers to the most recently
            // launched load.
            viewModel.loadJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(viewModel), null, null, LoadTask(viewModel, query, refresh, filter, null), 3)
        }
    }
}
