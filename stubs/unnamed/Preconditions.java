package unnamed;

/**
 * Stand-in for Kotlin's result check: rethrows the failure a resumed result carries.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The failed result carrying thrown, in the form a resumed continuation receives it. */
    public static Object failure(Throwable thrown) {
        return kotlin.ResultKt.createFailure(thrown);
    }
}
