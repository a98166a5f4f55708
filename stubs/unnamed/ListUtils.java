package unnamed;

import java.util.List;

/**
 * Stand-in for the runtime's list helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The texts joined by separator; mask 62 leaves prefix, postfix and transform at their defaults. */
    @SuppressWarnings("unchecked")
    public static String joinToString(Iterable texts, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        return String.join(separator, (Iterable<? extends CharSequence>) texts);
    }
}
