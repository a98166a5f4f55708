package unnamed;

import android.content.Context;

/**
 * Stand-in for the container's Android helpers.
 */
public final class oy {
    private oy() {
    }

    /** The app Context registered in the container. */
    public static Context e(by1 scope) {
        return (Context) scope.d(dt1.a(Context.class), null);
    }
}
