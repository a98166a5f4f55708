package unnamed;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for the core library's bundleOf: a Bundle holding each (key, value) pair.
 */
public final class o6 {
    private o6() {
    }

    public static Bundle m(Pair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            // The Bundle keeps the value as it is; only parceling looks at its type.
            bundle.putSerializable((String) pair.getFirst(), (Serializable) pair.getSecond());
        }
        return bundle;
    }
}
