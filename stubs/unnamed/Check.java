package unnamed;

/**
 * Stand-in for the runtime's argument checks: each fail throws IllegalArgumentException.
 */
public final class Check {
    public Check(byte variant) {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
