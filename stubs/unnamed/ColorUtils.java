package unnamed;

/**
 * Stand-in for the toolkit's packed colour helpers. An sRGB colour packs its ARGB int into the
 * high 32 bits of the long.
 */
public final class ColorUtils {
    /** The colour companion's marker that the colour classes read; holds nothing. */
    public static final int stableMarker = 0;

    /** White. */
    public static final long WHITE = color(0xFFFFFFFFL);

    private ColorUtils() {
    }

    /** The color of an ARGB value such as 0xFF3366CC. */
    public static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The ARGB value of a color, as Android views take it. */
    public static int argb(long color) {
        return (int) (color >>> 32);
    }

    /** The colour as #AARRGGBB. */
    public static String toHex(long color) {
        return String.format("#%08X", argb(color));
    }
}
