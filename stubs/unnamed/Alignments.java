/*
 * Maps alignments to Gravity, unlike Compose's bias alignments.
 */
package unnamed;

import android.view.Gravity;

/**
 * Stand-in for the toolkit's Alignment constants.
 */
public final class Alignments {
    public static final Alignment center = new Alignment(Gravity.CENTER);
    public static final HorizontalAlign centerHorizontally = new HorizontalAlign(Gravity.CENTER_HORIZONTAL);
    public static final VerticalAlign centerVertically = new VerticalAlign(Gravity.CENTER_VERTICAL);
    public static final HorizontalAlign start = new HorizontalAlign(Gravity.START);

    private Alignments() {
    }
}
