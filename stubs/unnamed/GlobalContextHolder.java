package unnamed;

/**
 * Stand-in for the dependency container's process-wide context: the started container, if any.
 */
public final class GlobalContextHolder {
    public static final Object lock = new Object();
    public static Scope koin;

    private GlobalContextHolder() {
    }
}
