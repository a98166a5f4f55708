package unnamed;

/**
 * Stand-in for the composition runtime's update of a body's argument flags before it runs
 * again. The composer here reads no argument flags, so they pass through as they are.
 */
public final class o10 {
    private o10() {
    }

    public static int K(int flags) {
        return flags;
    }
}
