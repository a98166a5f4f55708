package unnamed;

/**
 * Stand-in for the packed colour's equality: two colours are equal when their packed values are.
 */
public final class ColorEquality {
    private ColorEquality() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
