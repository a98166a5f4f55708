// Stand-ins for the toolkit names the photo screen calls: the activity result contracts and the
// launcher that DensityHelper.rememberDerived remembers (rememberLauncherForActivityResult), a
// rounded shape, a surface color, the lifecycle owner a view is tagged with, the view parent
// lookup, Kotlin's Result.Failure, and the request builder withLocation copies.
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewParent

/** The contracts: 0 picks an image (GetContent, input its type), 4 takes a picture preview (TakePicturePreview). */
class ResultContract(private val kind: Byte) {
    fun createIntent(input: Any?): Intent =
        if (kind.toInt() == 0) Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input as String)
        else Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    /** The picked Uri or the taken Bitmap; null when cancelled. */
    @Suppress("DEPRECATION")
    fun parseResult(resultCode: Int, data: Intent?): Any? = when {
        resultCode != Activity.RESULT_OK || data == null -> null
        kind.toInt() == 0 -> data.data
        else -> data.getParcelableExtra<Bitmap>("data")
    }
}

/** The launcher: starts the contract's activity from [activity]; the result goes to [callback]. */
class DerivedState(private val contract: ResultContract, private val activity: BaseActivity) {
    @JvmField
    var callback: SuspendFunction1? = null

    fun launch(input: Any?) = activity.startForResult(contract.createIntent(input), this)

    fun onResult(resultCode: Int, data: Intent?) {
        callback?.invoke(contract.parseResult(resultCode, data))
    }
}

/** The toolkit's color constants. */
object ColorKt {
    @JvmField
    val color16: Long = ColorUtils.color(0xFFF3F4F6L)
}

/** RoundedCornerShape(radius.dp); shapes change nothing on the plain views. */
object DpHelper {
    @JvmStatic
    fun dp(radius: Float): OutlineShape = object : OutlineShape {}
}

/** What the window's views are tagged with under view_tree_lifecycle_owner: the activity. */
interface LifecycleOwner

object ViewParents {
    @JvmStatic
    fun parentOf(view: View): ViewParent? = view.parent
}

/** Kotlin's Result.Failure: a failed outcome carrying its exception. */
class FailureResult(@JvmField val exception: Throwable)

/** A request with a location, which withLocation copies into the request's coordinates. */
class RequestBuilder(@JvmField val location: LocationParts, @JvmField val coordinates: Coordinates?) {
    fun newBuilder() = RequestEditor(this)
}

class RequestEditor(private val request: RequestBuilder) {
    @JvmField
    var coordinates: Coordinates? = request.coordinates

    fun build() = RequestBuilder(request.location, coordinates)
}

class LocationParts(private val latitude: Double, private val longitude: Double) {
    fun primary() = latitude

    fun secondary() = longitude
}

class Coordinates(@JvmField val latitude: Double, @JvmField val longitude: Double)
