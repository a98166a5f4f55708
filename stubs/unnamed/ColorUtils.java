package unnamed;

/**
 * Stand-in for the toolkit's packed colour helpers. An sRGB colour packs its ARGB int into the
 * high 32 bits of the long.
 */
public final class ColorUtils {
    /** The colour companion's marker that the colour classes read; holds nothing. */
    public static final int stableMarker = 0;

    private ColorUtils() {
    }

    /** The colour as #AARRGGBB. */
    public static String toHex(long color) {
        return String.format("#%08X", zu0.argb(color));
    }
}
