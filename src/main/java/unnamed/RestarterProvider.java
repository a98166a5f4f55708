package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class RestarterProvider implements SavedStateProvider {
    /**
     * Insertion-ordered set, so duplicates are dropped and the saved list keeps the order in which
     * names were first added.
     */
    public final LinkedHashSet classes = new LinkedHashSet();

    public RestarterProvider(SavedStateRegistry registry) {
        // Registers this provider under this key on construction.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    // Saves the collected class names under "classes_to_restore".
    @Override
    public final Bundle saveState() {
        Bundle bundle = Bundles.bundleOf(new kotlin.Pair[0]);
        List it = kotlin.collections.CollectionsKt.toList(this.classes);
        // An ArrayList from toList is passed as is; any other list is copied into one, because the
        // Bundle method takes only ArrayList.
        bundle.putStringArrayList("classes_to_restore", it instanceof ArrayList ? (ArrayList) it : new ArrayList(it));
        return bundle;
    }
}
