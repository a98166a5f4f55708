/*
 * Runs one of four suspend bodies chosen by variant, each a label-driven state machine in
 * invokeSuspend. Variant 0 reads a data store into a shared reference and records its version,
 * writing the earlier data back when decoding fails. Variant 1 transforms a snapshot on a given
 * context and writes the result only if it changed. Variant 2 loads a transaction and its receipt
 * settings, renders a bitmap and builds a share-sheet state. Variant 3 saves a photo, updates the
 * screen state and reloads the photo list. invoke runs a fresh copy made by create, and saved and
 * extra carry values across suspensions.
 */
package unnamed

import android.graphics.Bitmap
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.coroutines.CoroutineContext as Context

// Suspend body shared by four variants: reading the data store (0), updating it (1),
// building the receipt share state (2) and saving a photo (3).
class ReceiptCoroutine : SuspendLambda2, Invokable1 {
    /**
     * Resume point inside the current variant's body. Each suspending call sets it first, so the
     * matching branch picks up the result on resume.
     */
    var label: Byte = 0
    /**
     * Spill slot for a value needed after the next resume, such as the reference to fill or the
     * loaded details.
     */
    var saved: Any? = null
    val variant: Byte
    /**
     * Holds the previous-data reference in variant 0 and the context in variant 1. Variants 2 and
     * 3 start with it null and use it as a second spill slot.
     */
    var extra: Any? = null
    /**
     * Captured input whose type depends on variant: the store in variants 0 and 1, and the view
     * model in variants 2 and 3.
     */
    val templateMaker: Any?
    val image: Any?

    constructor(
        previous: Ref.ObjectRef<Any?>,
        store: PreferenceStore,
        version: Ref.IntRef,
        completion: Continuation?,
    ) : super(1, completion) {
        variant = 0
        extra = previous
        templateMaker = store
        // image holds the version reference here, the transform in variant 1, and the id or the
        // photo request in variants 2 and 3.
        image = version
    }

    constructor(
        store: PreferenceStore,
        context: Context,
        transform: Invokable2,
        completion: Continuation?,
    ) : super(1, completion) {
        variant = 1
        templateMaker = store
        extra = context
        image = transform
    }

    constructor(
        model: BaseViewModel,
        argument: Any?,
        completion: Continuation?,
        variant: Byte,
    ) : super(1, completion) {
        // The caller picks the variant. create rebuilds 2 with a ReceiptViewModel and a String,
        // and any other value with a PhotoViewModel and a PhotoRequest.
        this.variant = variant
        templateMaker = model
        image = argument
    }

    /**
     * Copies the captured inputs into a new instance at label 0. A cast throws if the fields do
     * not hold the types of that variant.
     */
    override fun create(completion: Continuation): Continuation {
        val variant = this.variant
        val image = this.image
        val templateMaker = this.templateMaker
        return when (variant.toInt()) {
            0 -> ReceiptCoroutine(extra as Ref.ObjectRef<Any?>, templateMaker as PreferenceStore, image as Ref.IntRef, completion)
            1 -> ReceiptCoroutine(templateMaker as PreferenceStore, extra as Context, image as Invokable2, completion)
            2 -> ReceiptCoroutine(templateMaker as ReceiptViewModel, image as String, completion, 2)
            else -> ReceiptCoroutine(templateMaker as PhotoViewModel, image as PhotoRequest, completion, 3)
        }
    }

    /**
     * p1 is the completion. Every variant starts a fresh copy, so repeated invocations do not
     * share the label or the spill slots.
     */
    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        val unit = EmptyResult.INSTANCE
        val completion = p1 as Continuation
        return when (variant.toInt()) {
            0 -> (create(completion) as ReceiptCoroutine).invokeSuspend(unit)
            1 -> (create(completion) as ReceiptCoroutine).invokeSuspend(unit)
            2 -> (create(completion) as ReceiptCoroutine).invokeSuspend(unit)
            else -> (create(completion) as ReceiptCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val unit = EmptyResult.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val templateMaker = this.templateMaker
        val image = this.image
        when (variant.toInt()) {
            0 -> {
                val versionHolder = image as Ref.IntRef
                val previous = extra as Ref.ObjectRef<Any?>
                val store = templateMaker as PreferenceStore
                val label = this.label.toInt()
                // Label 3 is the resume after the recovery write, and its result becomes the new
                // version.
                if (label == 3) {
                    val target = saved as Ref.IntRef
                    Preconditions.check(result)
                    target.element = (result as Number).toInt()
                    return unit
                }
                if (label != 0 && label != 1 && label != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Only the first entry checks here. Labels 1 and 2 check inside the try, so a
                // DecodeException delivered on resume also reaches the recovery path.
                if (label == 0) {
                    Preconditions.check(result)
                }
                try {
                    val versionTarget: Ref.IntRef
                    val version: Any?
                    if (label == 2) {
                        versionTarget = saved as Ref.IntRef
                        Preconditions.check(result)
                        version = result
                    } else {
                        val dataTarget: Ref.ObjectRef<Any?>
                        val data: Any?
                        if (label == 1) {
                            dataTarget = saved as Ref.ObjectRef<Any?>
                            Preconditions.check(result)
                            data = result
                        } else {
                            // previous is stashed before the read so that a resume at label 1
                            // knows which reference receives the data.
                            saved = previous
                            this.label = 1
                            // Reads through the store's connection with a StoreLambda; the result
                            // is then stored in previous.element.
                            data = (store.connection.value as StorageConnection).read(StoreLambda(3, null), this)
                            if (data == suspended) {
                                return suspended
                            }
                            dataTarget = previous
                        }
                        dataTarget.element = data
                        // Once the data is stored, the coordinator's current version is fetched
                        // into the version reference.
                        val coordinator = store.coordinator()
                        saved = versionHolder
                        this.label = 2
                        version = coordinator.currentVersion()
                        if (version == suspended) {
                            return suspended
                        }
                        versionTarget = versionHolder
                    }
                    versionTarget.element = (version as Number).toInt()
                    return unit
                } catch (e: DecodeException) {
                    // Corrupted data: write back what was read before and keep the new version
                }
                // On DecodeException, previous.element is still whatever it held before the failing
                // step, and that value is written back.
                val current = previous.element
                // versionHolder is stashed so that a resume at label 3 can store the number
                // returned by writeData.
                saved = versionHolder
                this.label = 3
                // writeData receives the earlier data and true, and its numeric result is taken as
                // the version.
                val written = store.writeData(current, true, this)
                if (written == suspended) {
                    return suspended
                }
                versionHolder.element = (written as Number).toInt()
                return unit
            }
            1 -> {
                val store = templateMaker as PreferenceStore
                val label = this.label.toInt()
                val snapshot: DataSnapshot
                val newData: Any?
                if (label == 3) {
                    val written = saved
                    Preconditions.check(result)
                    return written
                }
                if (label == 2) {
                    snapshot = saved as DataSnapshot
                    Preconditions.check(result)
                    newData = result
                } else {
                    val current: Any?
                    if (label == 1) {
                        Preconditions.check(result)
                        current = result
                    } else if (label == 0) {
                        Preconditions.check(result)
                        this.label = 1
                        // readData(true) supplies the snapshot whose value and valueHash are
                        // compared after the transform.
                        current = store.readData(true, this)
                        if (current == suspended) {
                            return suspended
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    snapshot = current as DataSnapshot
                    val context = extra as Context
                    // The transform runs on the snapshot inside withContext on the given context.
                    // The snapshot is stashed for the resume at label 2.
                    val block = BlockLambda(image as Invokable2, snapshot, null, 11)
                    saved = snapshot
                    this.label = 2
                    newData = CoroutineBuilders.withContext(context, block, this)
                    if (newData == suspended) {
                        return suspended
                    }
                }
                val value = snapshot.value
                // The stored hash must still equal the value's current hashCode, with null
                // counting as 0. A mismatch means the value was changed in place, and that is
                // reported as an error.
                if ((value?.hashCode() ?: 0) == snapshot.valueHash) {
                    // When areEqual reports no change, the write is skipped; either way, newData
                    // is what the body returns.
                    if (!StringUtils.areEqual(snapshot.value, newData)) {
                        saved = newData
                        this.label = 3
                        if (store.writeData(newData, true, this) == suspended) {
                            return suspended
                        }
                    }
                    return newData
                }
                Failures.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                return null
            }
            2 -> {
                val id = image as String
                val model = templateMaker as ReceiptViewModel
                val repository = model.repository
                val label = this.label.toInt()
                val details: TransactionDetails
                val header: String
                val rendered: Any?
                if (label == 3) {
                    header = extra as String
                    details = saved as TransactionDetails
                    Preconditions.check(result)
                    rendered = result
                } else {
                    val settings: Any?
                    if (label == 2) {
                        details = saved as TransactionDetails
                        Preconditions.check(result)
                        settings = result
                    } else {
                        val loaded: Any?
                        if (label == 1) {
                            Preconditions.check(result)
                            loaded = result
                        } else if (label == 0) {
                            Preconditions.check(result)
                            this.label = 1
                            loaded = repository.getTransaction(id, this)
                            if (loaded == suspended) {
                                return suspended
                            }
                        } else {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        details = loaded as TransactionDetails
                        saved = details
                        this.label = 2
                        // Settings are requested with the same id, after the details are stashed
                        // for the resume at label 2.
                        settings = repository.getReceiptSettings(id, this)
                        if (settings == suspended) {
                            return suspended
                        }
                    }
                    header = repository.formatHeader(settings as ReceiptSettings)
                    // The bitmap is rendered on the default dispatcher from the details and the
                    // formatted header. Both are stashed because building the state afterwards
                    // needs them.
                    val dispatcher = AppDispatchers.DEFAULT
                    val render = ReceiptBitmapLambda(details, header, null, 0)
                    saved = details
                    extra = header
                    this.label = 3
                    rendered = CoroutineBuilders.withContext(dispatcher, render, this)
                    if (rendered == suspended) {
                        return suspended
                    }
                }
                val bitmap = rendered as Bitmap
                // The new share state starts from the current value of shareState.
                val current = model.shareState.source.value as ShareSheetState
                val transaction = details.transaction
                val total = details.total
                // Receipt number: last digits of the transaction number, else the end of the id
                val receiptSuffix = transaction.number?.toString()?.let { it.takeLast(6) }
                    ?: id.takeLast(8)
                // Example: number 1234567890 gives the suffix 567890 and the title Nota
                // AND-567890. With no number and id abcdefghij12, the suffix is efghij12.
                val title = "Nota AND-" + receiptSuffix
                // The subtitle joins primaryText and secondaryText with a middle dot.
                val subtitle = "${transaction.primaryText} \u00b7 ${transaction.secondaryText}"
                val itemCount = transaction.itemCount
                // The total is grouped with the id-ID integer format before the Rp prefix, so
                // 150000 becomes 150.000. Lunas is chosen only when total equals paidAmount;
                // otherwise the text is Belum lunas.
                return ShareSheetState.copyWithDefaults(current, null, title, subtitle, itemCount,
                    "Total "
                        + Formats.prefixed("Rp", NumberFormat.getIntegerInstance(Locale.forLanguageTag("id-ID")).format(total))
                        + " \u00b7 " + (if (total == transaction.paidAmount) "Lunas" else "Belum lunas"), header, bitmap, false, false, null, null,
                    null, null, 8065)
            }
            else -> {
                val request = image as PhotoRequest
                val model = templateMaker as PhotoViewModel
                val label = this.label.toInt()
                val base: PhotoScreenState
                val target: StateFlowHolder
                val photos: Any?
                if (label == 2) {
                    base = extra as PhotoScreenState
                    target = saved as StateFlowHolder
                    Preconditions.check(result)
                    photos = result
                } else {
                    val uploaded: Any?
                    if (label == 1) {
                        Preconditions.check(result)
                        uploaded = result
                    } else if (label == 0) {
                        Preconditions.check(result)
                        val repository = model.repository
                        val parentId = request.parentId
                        val itemId = request.itemId
                        val fileName = request.fileName
                        val mimeType = request.mimeType
                        val caption = request.caption
                        val bytes = request.bytes
                        this.label = 1
                        uploaded = repository.savePhoto(parentId, itemId, fileName, mimeType, caption, bytes, this)
                        if (uploaded == suspended) {
                            return suspended
                        }
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val photo = uploaded as Photo
                    // The pending upload is cleared once savePhoto returns.
                    model.pendingUpload = null
                    target = model.mutableState
                    val state = model.state
                    val current = state.source.value as PhotoScreenState
                    val existing = (state.source.value as PhotoScreenState).photos
                    // Replace an older entry with the same id by the saved photo
                    val kept = ArrayList<Photo>()
                    // Example: existing ids a, b and c with saved photo b give kept a and c, so
                    // the new list is a, c, b.
                    for (item in existing) {
                        if (!StringUtils.areEqual((item as Photo).id, photo.id)) {
                            kept.add(item)
                        }
                    }
                    // This first update shows the saved photo and the message before getPhotos
                    // returns.
                    target.update(null,
                        PhotoScreenState.`copy$default`(current, null, false, false, null, "Foto tersimpan.", null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, false, null, false,
                            null, null, null, kept + photo, null, null, null, null, null, null, null,
                            -1207959569, 7))
                    // base is re-read after the update, so the final state starts from the state
                    // written just above.
                    base = state.source.value as PhotoScreenState
                    val repository = model.repository
                    val parentId = request.parentId
                    val itemId = request.itemId
                    // The mutable state and base are stashed so that a resume at label 2 can apply
                    // the reloaded list.
                    saved = target
                    extra = base
                    this.label = 2
                    photos = repository.getPhotos(parentId, itemId, this)
                    if (photos == suspended) {
                        return suspended
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val next = PhotoScreenState.`copy$default`(base, null, false, false, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, false, null, null, null,
                    photos as List<Photo>, null, null, null, null, null, null, null, -134217729, 7)
                // The list from getPhotos replaces the photos of base in the final state.
                target.update(null, next)
                return unit
            }
        }
    }
}
