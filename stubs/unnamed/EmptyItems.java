package unnamed;

import java.util.List;

/**
 * Stand-in for Kotlin's shared empty list.
 */
public final class EmptyItems {
    public static final List LIST = java.util.Collections.emptyList();

    private EmptyItems() {
    }
}
