package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the runtime's collection builders.
 */
public final class Collections {
    private Collections() {
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}
