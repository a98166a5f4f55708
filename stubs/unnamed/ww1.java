package unnamed;

import android.view.Gravity;

/**
 * Stand-in for the toolkit's Alignment constants under their short names.
 */
public final class ww1 {
    /** Centered vertically. */
    public static final kg r = new kg(Gravity.CENTER_VERTICAL);
    /** At the start. */
    public static final HorizontalAlign s = new HorizontalAlign(Gravity.START);

    private ww1() {
    }
}
