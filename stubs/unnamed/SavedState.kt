// Stand-ins for the saved-state library's provider (kx1.a gives the state to save) and registry
// (wb1.r registers a provider under a key), and the core library's bundleOf (o6.m).
package unnamed

import android.os.Bundle
import java.io.Serializable

interface kx1 {
    fun a(): Bundle
}

class wb1 {
    @JvmField val providers = LinkedHashMap<String, kx1>()

    fun r(key: String, provider: kx1) {
        providers[key] = provider
    }
}

object o6 {
    /** A Bundle holding each (key, value) pair; the Bundle keeps a value as it is, only parceling looks at its type. */
    @JvmStatic
    fun m(pairs: Array<Pair<*, *>>) = Bundle(pairs.size).apply {
        for ((key, value) in pairs) putSerializable(key as String, value as Serializable?)
    }
}
