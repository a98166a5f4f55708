package unnamed

import android.content.Context
import android.content.Intent
import com.lorroria.MainActivity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt

/** The caller card the screening service draws over other apps while a known customer calls. */
class CallerOverlay(@JvmField val context: Context) {
    @JvmField val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** Takes the card down when its time is up. */
    @JvmField val dismissTask: Runnable = OverlayAction(this, 9)

    /** The card on screen, or null. */
    @JvmField var overlayView: View? = null

    /** value dp in pixels. */
    fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).roundToInt()

    /** Takes the card down, if shown, with its pending timeout. */
    fun dismiss() {
        handler.removeCallbacks(dismissTask)
        overlayView?.let(windowManager::removeView)
        overlayView = null
    }

    companion object {
        /** Adds a line of text to the card, size sp tall, bold if asked. */
        @JvmStatic
        fun addText(card: LinearLayout, overlay: CallerOverlay, text: String, size: Float, bold: Boolean) {
            val view = TextView(overlay.context)
            view.text = text
            view.textSize = size
            view.setTextColor(Color.rgb(17, 24, 39))
            if (bold) view.typeface = Typeface.DEFAULT_BOLD
            card.addView(view)
        }

        /** Adds a full-width button to the card, filled or, if secondary, plain. */
        @JvmStatic
        fun addButton(card: LinearLayout, overlay: CallerOverlay, label: String, secondary: Boolean, onClick: View.OnClickListener) {
            val button = Button(overlay.context)
            button.text = label
            button.setBackgroundColor(if (secondary) Color.TRANSPARENT else ACCENT)
            button.setTextColor(if (secondary) ACCENT else Color.WHITE)
            button.setOnClickListener(onClick)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = overlay.dp(8)
            card.addView(button, params)
        }

        private val ACCENT = Color.rgb(31, 95, 173)
    }
}

/** The card's close action: its "Tutup" button and its timeout. */
class OverlayAction(private val overlay: CallerOverlay, @Suppress("UNUSED_PARAMETER") variant: Byte) : View.OnClickListener, Runnable {
    override fun onClick(view: View) = overlay.dismiss()

    override fun run() = overlay.dismiss()
}

/** The card's "Lihat pelanggan" button: takes the card down and opens the customer in the app. */
class OverlayCustomerAction(
    private val overlay: CallerOverlay,
    private val customer: Customer,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        overlay.dismiss()
        overlay.context.startActivity(customerIntent(overlay.context, customer.id))
    }
}

/** Takes the card down on the back key. */
class OverlayKeyListener(private val overlay: CallerOverlay) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) overlay.dismiss()
        return true
    }
}

/** Opens the app's main screen on the customer with customerId, from any context. */
fun customerIntent(context: Context, customerId: String): Intent =
    Intent(context, MainActivity::class.java)
        .putExtra("customer_id", customerId)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
