package unnamed;

/**
 * Stand-in for the runtime's shared empty int array.
 */
public final class IntArrayConstants {
    public static final int[] shared = new int[0];

    private IntArrayConstants() {
    }
}
