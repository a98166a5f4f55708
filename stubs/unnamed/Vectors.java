package unnamed;

/**
 * Stand-in for the toolkit's two-float packing (offsets, sizes, velocities): x's float bits in
 * the high 32 bits, y's in the low 32.
 */
public final class Vectors {
    private Vectors() {
    }

    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
