package unnamed;

/**
 * Stand-in for the toolkit's Dp printing: a dp value prints as "1.0.dp", NaN as Dp.Unspecified.
 */
public final class DpFormatter {
    private DpFormatter() {
    }

    public static String format(float dp) {
        return Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";
    }
}
