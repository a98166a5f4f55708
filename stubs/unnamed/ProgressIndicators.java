package unnamed;

import android.widget.ProgressBar;

/**
 * Stand-in for the toolkit's progress indicators, shown as an Android ProgressBar.
 */
public final class ProgressIndicators {
    private static final int KEY = 0x9B0C;

    private ProgressIndicators() {
    }

    /** A spinning indicator; colors, stroke and gap keep the ProgressBar's own look. */
    public static void circular(UiModifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        ProgressBar view = (ProgressBar) composer.emitView(KEY, ProgressBar::new, modifier);
        view.setIndeterminate(true);
    }
}
