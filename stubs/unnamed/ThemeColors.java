package unnamed;

/**
 * Stand-in for the toolkit's theme color lookup.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static long resolve(ColorToken token, Composer composer) {
        return ColorUtils.color(0xFF1F5FADL);
    }
}
