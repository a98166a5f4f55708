package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class qs1 implements kx1 {
    /**
     * Insertion-ordered set, so duplicates are dropped and the saved list keeps the order in which
     * names were first added.
     */
    public final LinkedHashSet a = new LinkedHashSet();

    public qs1(wb1 registry) {
        // Registers this provider under this key on construction.
        registry.r("androidx.savedstate.Restarter", this);
    }

    // Saves the collected class names under "classes_to_restore".
    @Override
    public final Bundle a() {
        Bundle bundle = o6.m(Arrays.copyOf(new kotlin.Pair[0], 0));
        List it = kotlin.collections.CollectionsKt.toList(this.a);
        // An ArrayList from kq.u0 is passed as is; any other list is copied into one, because the
        // Bundle method takes only ArrayList.
        bundle.putStringArrayList("classes_to_restore", it instanceof ArrayList ? (ArrayList) it : new ArrayList(it));
        return bundle;
    }
}
