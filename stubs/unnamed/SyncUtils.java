package unnamed;

/**
 * Stand-in for the text field's input session start and end, and a runtime text helper.
 */
public final class SyncUtils {
    private SyncUtils() {
    }

    /** Opens the input session for holder's value with settings on repository. */
    public static void startSync(Repository repository, TextLayoutHolder holder, DataSource value, Settings settings, SessionStore mapping) {
        repository.open(value, settings);
        holder.session = repository;
    }

    /** Closes holder's input session, if one is open. */
    public static void stopSync(TextLayoutHolder holder) {
        if (holder.session != null) {
            holder.session.close();
            holder.session = null;
        }
    }

    /** True for a whitespace or space character, as Kotlin's Char.isWhitespace. */
    public static boolean isWhitespace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
