package unnamed;

/**
 * Stand-in name for Kotlin's Unit: the value a call returns when it has nothing to return.
 */
public final class EmptyResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private EmptyResult() {
    }
}
