// Stand-ins for the UI runtime's pieces TaggedHolder holds: the API 30 keyboard controller, the
// posted request that shows the soft keyboard, the integer rectangle, the 2D velocity tracker, the
// packed velocity, the platform variants by API level, the density and the density-scaled decay
// spec with its shared defaults; and the HTTP client's named thread factory.
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.ThreadFactory

class KeyboardControllerApi30(@JvmField var view: View, @JvmField val kind: Byte)

class TaggedRunnable(@JvmField val view: View, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** One tracker an axis. This stand-in records no samples, so each axis reports 0. */
class PlaneVelocityTracker {
    class Axis {
        /** The velocity, no faster than maximumVelocity either way. */
        fun calculateVelocity(maximumVelocity: Float) = 0f
    }

    @JvmField val xTracker = Axis()
    @JvmField val yTracker = Axis()
}

/** The x and y floats of a long that Vectors.pack made, x in the high half. */
object PackedVelocity {
    @JvmStatic
    fun x(packed: Long) = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun y(packed: Long) = Float.fromBits(packed.toInt())

    @JvmStatic
    fun format(packed: Long) = "(${x(packed)}, ${y(packed)}) px/sec"
}

class Api28Variant(@JvmField val kind: Byte)

class LegacyVariant(@JvmField val kind: Byte)

interface ScaleFactor

object SharedDefaults {
    @JvmField val instance = Any()
}

class ScaledSpec(@JvmField val defaults: Any?, @JvmField val density: ScaleFactor)

class PoolThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, name).also { it.isDaemon = daemon }
}
