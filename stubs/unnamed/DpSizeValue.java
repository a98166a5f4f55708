package unnamed;

/**
 * Stand-in for the toolkit's dp size: width's float bits in the high 32 bits, height's in the low.
 */
public final class DpSizeValue {
    public final long value;

    public DpSizeValue(long value) {
        this.value = value;
    }
}
