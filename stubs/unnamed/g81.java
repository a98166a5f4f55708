package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Modifier: changes made to an emitted view and its layout params.
 * UiModifier is the same type under the name the login screen uses; modifiers are made as
 * UiModifier and taken as g81, so both names hold them.
 */
public interface g81 {
    void applyTo(View view, LinearLayout.LayoutParams params);
}
