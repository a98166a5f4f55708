package unnamed;

/**
 * Stand-in for Kotlin's rounding helpers.
 */
public final class MathHelpers {
    private MathHelpers() {
    }

    public static long roundToLong(float value) {
        return Math.round(value);
    }
}
