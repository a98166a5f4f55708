package unnamed;

/**
 * Stand-in for the toolkit's integer size: width in the high 32 bits of size, height in the low 32.
 */
public final class LastSize {
    public final long size;

    public LastSize(long size) {
        this.size = size;
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }
}
