package unnamed;

/**
 * Stand-in for the toolkit's Color functions. A color is a long with the sRGB ARGB value in its
 * high 32 bits, as the toolkit packs it.
 */
public final class zu0 {
    private zu0() {
    }

    /** The color of an ARGB value such as 0xFF3366CC. */
    public static long c(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The ARGB value of a color, as Android views take it. */
    public static int argb(long color) {
        return (int) (color >>> 32);
    }
}
