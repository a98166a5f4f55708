package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.util.UUID

// The photo section's actions (PurchasePhotoScreen): what its buttons, pickers and dialog run.

typealias PhotoViewModel = ServiceOrderViewModel

private const val IMAGE = 0xF0C1

/**
 * A photo to save: [bytes] as photo [fileName] of record [itemId] in [parentId] ("jobs" or
 * "purchases"), with its kind ([mimeType], such as "before") and [caption].
 */
class PhotoRequest(
    @JvmField val parentId: String,
    @JvmField val itemId: String,
    @JvmField val fileName: String,
    @JvmField val mimeType: String,
    @JvmField val caption: String,
    @JvmField val bytes: ByteArray,
)

/** Saves the picked photo (pendingUpload) to the shown record: ReceiptCoroutine variant 3. */
fun ServiceOrderViewModel.savePhoto() {
    val value = state.value
    val upload = pendingUpload ?: return
    val parentId = value.orderId ?: return
    val request = PhotoRequest(value.photoEntity, parentId, UUID.randomUUID().toString(), upload.kind, upload.caption, upload.bytes)
    saveInBackground { runBody(ReceiptCoroutine(this, request, null, 3)) }
}

/** Takes a camera's [bitmap] as the photo to save, as uploadPhoto takes a picked one. */
fun ServiceOrderViewModel.attachCapture(bitmap: Bitmap, kind: String, caption: String) {
    val value = state.value
    if (value.isBusy || value.orderId == null || value.section != Section.PHOTOS) return
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
    uploadJob?.cancel()
    pendingUpload = PendingUpload(out.toByteArray(), kind, caption)
    mutableState.value = value.copy(photoDraft = bitmap, photoDraftKind = kind, photoDraftCaption = caption, error = null, message = null)
}

/** Drops the picked photo, so that another can be picked. */
fun ServiceOrderViewModel.discardPhoto() {
    pendingUpload = null
    mutableState.value = state.value.copy(photoDraft = null)
}

/** Deletes [photo] of the shown record, closes it and takes it off the list. */
fun ServiceOrderViewModel.deletePhoto(photo: WorkPhoto) {
    val value = state.value
    val parentId = value.orderId ?: return
    saveInBackground {
        repository.client.deletePhoto(value.photoEntity, parentId, photo.id)
        mutableState.value = state.value.copy(photos = state.value.photos.filter { it != photo }, selectedPhoto = null, photoPreview = null)
    }
}

/** Runs [block] as the upload job while saving, unless busy, as the sections save. */
private fun ServiceOrderViewModel.saveInBackground(block: suspend () -> Unit) {
    save(block)?.let { uploadJob = it }
}

/** Shows [bitmap], described by [description]. */
private fun photoImage(bitmap: Bitmap, description: String?, composer: Composer) {
    val view = composer.emitView(IMAGE, ::ImageView, SizeModifiers.fillMaxWidth) as ImageView
    view.adjustViewBounds = true
    view.setImageBitmap(bitmap)
    view.contentDescription = description
}

/** The photo type's first value: a shop receipt for purchases, else the unit before the work. */
class FilterProducer(@Suppress("UNUSED_PARAMETER") variant: Byte, private val isPurchase: Boolean) : Producer {
    override fun invoke(): Any = StateFactory.mutableStateOf(if (isPurchase) "receipt" else "before")
}

/** The caption's first value (11: empty) or the captured photo's (12: none). */
class ListProducer(private val variant: Byte) : Producer {
    override fun invoke(): Any = StateFactory.mutableStateOf(if (variant.toInt() == 11) "" else null)
}

/** Sets [state] to the value it is given. */
class StateSetter(private val state: StateSource, @Suppress("UNUSED_PARAMETER") variant: Byte) : SuspendFunction1 {
    override fun invoke(value: Any?): Any {
        state.value = value
        return Unit
    }
}

/** Opens (22) or closes (23) the delete dialog of [state]. */
class BooleanSetter(private val state: StateSource, private val variant: Byte) : Producer {
    override fun invoke(): Any {
        state.value = variant.toInt() == 22
        return Unit
    }
}

/** Closes the shown photo (19), saves the picked one (20), or drops it to pick another (21). */
class ViewModelAction(private val viewModel: ServiceOrderViewModel, private val variant: Byte) : Producer {
    override fun invoke(): Any {
        when (variant.toInt()) {
            19 -> viewModel.clearState()
            20 -> viewModel.savePhoto()
            else -> viewModel.discardPhoto()
        }
        return Unit
    }
}

/** Opens the gallery for an image. */
class GalleryAction(private val launcher: DerivedState, @Suppress("UNUSED_PARAMETER") variant: Byte) : Producer {
    override fun invoke(): Any {
        launcher.launch("image/*")
        return Unit
    }
}

/** Opens the camera, forgetting an earlier capture. */
class CameraAction(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val launcher: DerivedState,
    private val pendingCapture: StateSource,
    @Suppress("UNUSED_PARAMETER") viewModel: ServiceOrderViewModel,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : Producer {
    override fun invoke(): Any {
        pendingCapture.value = null
        launcher.launch(null)
        return Unit
    }
}

/** Takes the picked image's Uri, if any, as the photo to save with the chosen type and caption. */
class ResultHandler(
    private val viewModel: ServiceOrderViewModel,
    private val photoType: StateSource,
    private val caption: StateSource,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : SuspendFunction1 {
    override fun invoke(uri: Any?): Any {
        if (uri != null) {
            viewModel.uploadPhoto(uri as Uri, photoType.value as String, caption.value as String, UploadCallback {})
        }
        return Unit
    }
}

/** Takes the camera's bitmap, if any, as the photo to save with the chosen type and caption. */
class CaptureResultHandler(
    @Suppress("UNUSED_PARAMETER") pendingCapture: StateSource,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val viewModel: ServiceOrderViewModel,
    private val photoType: StateSource,
    private val caption: StateSource,
) : SuspendFunction1 {
    override fun invoke(bitmap: Any?): Any {
        if (bitmap != null) {
            viewModel.attachCapture(bitmap as Bitmap, photoType.value as String, caption.value as String)
        }
        return Unit
    }
}

/** The shown photo's picture. */
class PhotoPreviewLambda(private val bitmap: Bitmap, private val photo: WorkPhoto, @Suppress("UNUSED_PARAMETER") variant: Byte) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        photoImage(bitmap, PurchasePhotoScreen.photoTypeLabel(photo.type), composer as Composer)
        return Unit
    }
}

/** The picked photo's picture. */
class BitmapContent(private val bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") variant: Byte) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        photoImage(bitmap, null, composer as Composer)
        return Unit
    }
}

/** 6: the photo section again with the same arguments; 7: the dialog's button that deletes the photo. */
class ComposeLambda private constructor(
    private val variant: Byte,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val changed: Int,
) : SuspendFunction2 {
    constructor(viewModel: ServiceOrderViewModel, photo: WorkPhoto, confirmDelete: StateSource, variant: Byte) :
        this(variant, viewModel, photo, confirmDelete, 0)

    constructor(state: ServiceState, record: ServiceRecord, viewModel: ServiceOrderViewModel, changed: Int, variant: Byte) :
        this(variant, state, record, viewModel, changed)

    override fun invoke(composer: Any?, changed: Any?): Any {
        if (variant.toInt() == 6) {
            PurchasePhotoScreen.renderPhotoSection(first as ServiceState, second as ServiceRecord, third as ServiceOrderViewModel,
                composer as Composer, this.changed or 1)
        } else {
            val delete = Producer {
                (third as StateSource).value = false
                (first as ServiceOrderViewModel).deletePhoto(second as WorkPhoto)
            }
            actionButton("Hapus", true, false, delete, composer as Composer, 0, 0)
        }
        return Unit
    }
}

/** The dialog's button that keeps the photo. */
class DismissLambda(private val confirmDelete: StateSource, @Suppress("UNUSED_PARAMETER") variant: Byte) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        actionButton("Batal", true, true, Producer { confirmDelete.value = false }, composer as Composer, 0, 0)
        return Unit
    }
}

/** The delete dialog's title and text. */
object PhotoDialogSlots {
    @JvmField
    val header: SuspendFunction2 = RenderLambda(-1401245561, false, ComposeLambdaSwitch(28.toByte()))

    @JvmField
    val body: SuspendFunction2 = RenderLambda(-1401245562, false, ComposeLambdaSwitch(29.toByte()))
}
