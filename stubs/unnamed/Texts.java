package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the toolkit's Text, shown as a TextView.
 */
public final class Texts {
    private static final int KEY = 0x7E47;

    private Texts() {
    }

    /**
     * Shows text. Bit n of defaults set means the toolkit's n-th parameter takes its default: 2
     * color, 4 fontSize, 6 fontWeight, 14 maxLines; the other parameters change nothing on a
     * plain TextView.
     */
    public static void text(String text, UiModifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily, long letterSpacing,
            Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            Composer composer, int changed, int changed1, int defaults) {
        TextView view = (TextView) composer.emitView(KEY, TextView::new, modifier);
        view.setText(text);
        if ((defaults & 1 << 2) == 0) {
            view.setTextColor(ColorUtils.argb(color));
        }
        if ((defaults & 1 << 4) == 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, PackedUnit.amountOf(fontSize));
        }
        if ((defaults & 1 << 6) == 0 && fontWeight != null) {
            view.setTypeface(fontWeight.weight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if ((defaults & 1 << 14) == 0) {
            view.setMaxLines(maxLines);
        }
    }
}
