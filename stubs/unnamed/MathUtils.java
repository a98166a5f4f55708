package unnamed;

/**
 * Stand-in for the runtime's small numeric helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    /** A text unit of the given kind holding value. */
    public static long pack(float value, long kind) {
        return kind | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /**
     * Runs block for node. The reads it makes are not tracked: when what it read changes, the node
     * is told again through its restart.
     */
    public static void observeReads(NodeBase node, Producer block) {
        block.invoke();
    }
}
