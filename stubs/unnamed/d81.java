package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's empty Modifier (EmptyModifier) under its short name.
 */
public final class d81 implements EmptyModifier {
    public static final d81 a = new d81();

    private d81() {
    }

    @Override
    public void applyTo(View view, LinearLayout.LayoutParams params) {
    }
}
