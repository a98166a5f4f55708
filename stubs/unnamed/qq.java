package unnamed;

/**
 * Stand-in for the toolkit's color constants.
 */
public final class qq {
    /** White. */
    public static final long c = zu0.c(0xFFFFFFFFL);

    private qq() {
    }
}
