package unnamed;

/**
 * Stand-in for the toolkit's sp text units. A unit is a long: the sp type in the high 32 bits and
 * the value's float bits in the low 32, as the toolkit packs it.
 */
public final class TextUnits {
    private static final long SP = 0x1_0000_0000L;

    private TextUnits() {
    }

    public static long sp(int value) {
        return MathUtils.pack(value, SP);
    }

    public static long sp(double value) {
        return MathUtils.pack((float) value, SP);
    }
}
