package unnamed;

import android.view.View;

/**
 * Stand-in for the toolkit's modifier chaining and its window-inset modifiers.
 */
public final class ModifierOps {
    private ModifierOps() {
    }

    /** modifier, then the changes of next. */
    public static UiModifier then(UiModifier modifier, UiModifier next) {
        return (view, params) -> {
            modifier.applyTo(view, params);
            next.applyTo(view, params);
        };
    }

    /** Keeps the content out of the system bars. */
    public static UiModifier safeArea(UiModifier modifier) {
        return then(modifier, (view, params) -> view.setFitsSystemWindows(true));
    }

    /** dp in pixels of the view's display. */
    static int px(View view, float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
