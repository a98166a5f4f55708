package unnamed

import android.os.Looper
import org.robolectric.Shadows.shadowOf

// What the tests share: a fresh API stand-in that the app is pointed at, the main looper's work
// run until a condition holds, and JSON bodies for the API.

/** Starts a fresh API stand-in and points the app's API and site addresses at it; gives its port. */
fun startApi(): Int {
    val port = ApiServer.start(0)
    val base = "http://127.0.0.1:$port/"
    System.setProperty("lorroria.api.url", base + "v1/")
    System.setProperty("lorroria.site.url", base)
    return port
}

/** Runs the main thread's posted work until [done], as the app's looper would. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

fun json(vararg pairs: Pair<String, Any?>) = IntentLogger.jsonObjectOf(*pairs)
