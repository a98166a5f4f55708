package unnamed;

/**
 * Stand-in for the composition runtime's update of a body's argument flags before it runs
 * again. The composer here reads no argument flags, so they pass through as they are.
 */
public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
