package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the composition's map of composition-local values; it holds the host's Context.
 */
public final class LocalMap {
    private final HashMap<Object, Object> values = new HashMap<>();

    public LocalMap(Context context) {
        values.put(CompositionLocals.localContext, context);
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
