package unnamed

import android.graphics.Bitmap

// The names the Kotlin files use for the screen state, the sections and the models.

typealias PrintState = ServiceState
typealias PhotoScreenState = ServiceState
typealias Section = JobType
typealias Photo = WorkPhoto
typealias DocumentData = WorkPhoto
typealias UploadTarget = Purchase
typealias Attachment = UnitRecord
typealias Schedule = Part

val ServiceState.section: JobType get() = screen
val ServiceState.categoryId: String? get() = customerId
val ServiceState.providerId: String? get() = jobId
val ServiceState.categoryDetail: CustomerDetail? get() = customer
val ServiceState.providerDetail: JobDetail? get() = job
val ServiceState.queryFilter: String? get() = filter

/** A save is running: new actions and section switches wait for it. */
val ServiceState.isBusy: Boolean get() = saving

/** The record whose photos are shown, the parent of an upload. */
val ServiceState.orderId: String? get() = photoParentId

val CustomerDetail.category: Customer? get() = details
val JobDetail.provider: Job get() = job

/** The state with the given fields changed. */
fun ServiceState.copy(
    screen: JobType = this.screen,
    isLoading: Boolean = loading,
    saving: Boolean = this.saving,
    error: String? = this.error,
    message: String? = this.message,
    customers: List<*> = this.customers,
    customer: CustomerDetail? = this.customer,
    jobs: List<*> = this.jobs,
    job: JobDetail? = this.job,
    parts: List<*> = this.parts,
    purchases: List<*> = this.purchases,
    report: Report? = this.report,
    team: List<*> = this.team,
    contacts: List<*> = this.contacts,
    editingCustomer: String? = this.editingCustomer,
    editingUnit: UnitRecord? = this.editingUnit,
    editingPart: Part? = this.editingPart,
    customerId: String? = this.customerId,
    jobId: String? = this.jobId,
    query: String = this.query,
    filter: String? = this.filter,
    hasMore: Boolean = this.hasMore,
    shareUrl: String? = this.shareUrl,
    sessionExpired: Boolean = this.sessionExpired,
    photoEntity: String = this.photoEntity,
    photoParentId: String? = this.photoParentId,
    photoPurchase: Purchase? = this.photoPurchase,
    photos: List<*> = this.photos,
    photoPreview: Bitmap? = this.photoPreview,
    selectedPhoto: WorkPhoto? = this.selectedPhoto,
    photoDraft: Bitmap? = this.photoDraft,
    photoDraftKind: String = this.photoDraftKind,
    photoDraftCaption: String = this.photoDraftCaption,
    whatsappPhone: String? = this.whatsappPhone,
    whatsappText: String? = this.whatsappText,
) = ServiceState(
    screen, isLoading, saving, error, message, customers, customer, jobs, job, parts, purchases, report, team, contacts,
    editingCustomer, editingUnit, editingPart, customerId, jobId, query, filter, hasMore, shareUrl, sessionExpired,
    photoEntity, photoParentId, photoPurchase, photos, photoPreview, selectedPhoto, photoDraft, photoDraftKind,
    photoDraftCaption, whatsappPhone, whatsappText,
)

val ServiceOrderViewModel.state: ReadOnlyState<ServiceState> get() = StateProvider
val ServiceOrderViewModel.mutableState: StateFlowHolder get() = stateFlow

/**
 * Opens [type] with the current customer and, unless given, the current job, then shows
 * [message]; the companion's resetFilters with its defaults.
 */
fun ServiceOrderViewModel.resetFilters(
    type: JobType,
    categoryId: String? = state.value.categoryId,
    selectedId: String? = state.value.providerId,
    message: String? = null,
) = ServiceOrderViewModel.resetFilters(this, type, categoryId, selectedId, message, 0)
