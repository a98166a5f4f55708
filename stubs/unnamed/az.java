package unnamed;

/**
 * Stand-in name for the toolkit's string resource lookup (UiStrings.resolve).
 */
public final class az {
    private az() {
    }

    public static String R(int id, Composer composer) {
        return UiStrings.resolve(id, composer);
    }
}
