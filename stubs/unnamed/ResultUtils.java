package unnamed;

/**
 * Stand-in name for Kotlin's result check, as the gesture bodies call it.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        Preconditions.check(result);
    }
}
