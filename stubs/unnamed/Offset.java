package unnamed;

/**
 * Stand-in for the toolkit's offset: x's float bits in the high 32 bits of packed, y's in the low
 * 32.
 */
public final class Offset {
    public final long packed;

    public Offset(long packed) {
        this.packed = packed;
    }

    /** The sum of two packed offsets. */
    public static long plus(long first, long second) {
        return Vectors.pack(Float.intBitsToFloat((int) (first >> 32)) + Float.intBitsToFloat((int) (second >> 32)),
                Float.intBitsToFloat((int) first) + Float.intBitsToFloat((int) second));
    }
}
