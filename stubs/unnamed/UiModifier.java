package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Modifier: changes made to an emitted view and its layout params.
 */
public interface UiModifier {
    void applyTo(View view, LinearLayout.LayoutParams params);
}
