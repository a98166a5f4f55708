package unnamed;

/**
 * Stand-in for the toolkit's sp text units. A unit is a long: the sp type in the high 32 bits and
 * the value's float bits in the low 32, as the toolkit packs it.
 */
public final class sy {
    private static final long SP = 0x1_0000_0000L;

    private sy() {
    }

    public static long A(int value) {
        return MathUtils.pack(value, SP);
    }

    public static long z(double value) {
        return MathUtils.pack((float) value, SP);
    }
}
