package unnamed;

import android.content.Context;

/**
 * Stand-in for the toolkit's string resource lookup.
 */
public final class UiStrings {
    private UiStrings() {
    }

    public static String resolve(int id, Composer composer) {
        return ((Context) composer.consume(CompositionLocals.localContext)).getString(id);
    }
}
