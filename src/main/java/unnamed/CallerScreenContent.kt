package unnamed

import android.app.Activity

/** The caller screen: the customer who is calling, and a button that opens them in the app. */
class CallerScreenContent(
    private val customerName: String,
    private val activity: Activity,
    private val customerId: String,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        composer as Composer
        helperText("Pelanggan Andal menelepon", composer, 0)
        SectionTitle(customerName, composer, 0)
        actionButton("Lihat pelanggan", true, false, ::openCustomer, composer, 0, 0)
        return EmptyResult.INSTANCE
    }

    private fun openCustomer(): Any {
        activity.startActivity(customerIntent(activity, customerId))
        activity.finish()
        return EmptyResult.INSTANCE
    }
}

/** Shows an activity over the lock screen (API 27). */
object LockScreenSupport {
    @JvmStatic
    fun showWhenLocked(activity: Activity) = activity.setShowWhenLocked(true)
}
