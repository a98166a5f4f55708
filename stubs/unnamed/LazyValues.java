package unnamed;

/**
 * Stand-in for the runtime's derived state: a value computed from other states.
 */
public final class LazyValues {
    private LazyValues() {
    }

    /** A value that runs calculation on each read, so it follows the states it reads. */
    public static LazyValue lazyOf(Producer calculation) {
        return calculation::invoke;
    }
}
