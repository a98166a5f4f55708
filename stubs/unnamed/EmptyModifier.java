package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's empty Modifier, which changes nothing; INSTANCE is the one instance.
 */
public final class EmptyModifier implements UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public void applyTo(View view, LinearLayout.LayoutParams params) {
    }
}
