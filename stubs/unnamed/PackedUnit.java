package unnamed;

/**
 * Stand-in for the toolkit's packed text unit: the unit kind sits in bits 32-39, the amount's
 * float bits in the low 32.
 */
public final class PackedUnit {
    private PackedUnit() {
    }

    public static long kindOf(long unit) {
        return unit & 0xFF00000000L;
    }

    public static float amountOf(long unit) {
        return Float.intBitsToFloat((int) (unit & 0xFFFFFFFFL));
    }
}
