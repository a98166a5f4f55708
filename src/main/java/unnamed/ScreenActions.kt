package unnamed

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Starts what the screen asks of the system for the activity showing it, [context]: a permission
 * request or another activity.
 */
class ActivityLauncher(@JvmField val context: Context) {
    /** Asks the user for [permission]; [onGranted] runs if the answer grants it. */
    fun launch(permission: String, onGranted: Producer) {
        (context as BaseActivity).requestPermission(permission, onGranted)
    }

    fun launch(intent: Intent) {
        context.startActivity(intent)
    }
}

/** The call-screening role, which lets the app recognise a caller. */
object RoleHelper {
    @JvmStatic
    fun isRoleAvailable(roleManager: RoleManager): Boolean = roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)

    @JvmStatic
    fun createRequestIntent(roleManager: RoleManager): Intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
}

/** Writes the loaded customers as the caller-ID file through the app's [CustomerStore]. */
class SaveCallIdListBlock(
    @Suppress("UNUSED_PARAMETER") host: ServiceOrderViewModel,
    private val entries: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (GlobalContextHolder.koin.get(CustomerStore::class, null) as CustomerStore).save(entries as List<Customer>)
    }
}
