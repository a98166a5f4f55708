// Stand-ins for the saved-state library's provider (saveState gives the state to save) and registry
// (registerSavedStateProvider registers a provider under a key), and the core library's bundleOf.
package unnamed

import android.os.Bundle
import java.io.Serializable

interface SavedStateProvider {
    fun saveState(): Bundle
}

class SavedStateRegistry {
    @JvmField val providers = LinkedHashMap<String, SavedStateProvider>()

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        providers[key] = provider
    }
}

object Bundles {
    /** A Bundle holding each (key, value) pair; the Bundle keeps a value as it is, only parceling looks at its type. */
    @JvmStatic
    fun bundleOf(pairs: Array<Pair<*, *>>) = Bundle(pairs.size).apply {
        for ((key, value) in pairs) putSerializable(key as String, value as Serializable?)
    }
}
