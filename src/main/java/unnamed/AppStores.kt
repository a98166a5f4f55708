@file:Suppress("UNUSED_PARAMETER")

package unnamed

import android.content.Context

// The app's stores and the printer sender, made from the app Context by the container.

/** The app's settings. */
class AppPreferences(context: Context)

/** What the app keeps of the signed-in session besides its token ([TokenSource]). */
class SessionPreferences(context: Context)

/** The receipt settings. */
class PreferenceStore(context: Context)

/** Sends receipts and labels to the printer. */
class PrintSender(context: Context)
