package unnamed;

/**
 * Stand-in for the runtime's text helpers.
 */
public final class SyncUtils {
    private SyncUtils() {
    }

    /** True for a whitespace or space character, as Kotlin's Char.isWhitespace. */
    public static boolean isWhitespace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
