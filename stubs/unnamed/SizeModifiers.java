/*
 * Size modifiers here set a view's layout params to match its parent, or to a square pixel size.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for the toolkit's size modifiers.
 */
public final class SizeModifiers {
    public static final UiModifier fillMaxSize = (view, params) -> {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    };

    public static final UiModifier fillMaxWidth = (view, params) -> params.width = ViewGroup.LayoutParams.MATCH_PARENT;

    private SizeModifiers() {
    }

    /** A square of dp on each side. */
    public static UiModifier size(UiModifier modifier, float dp) {
        return ModifierOps.then(modifier, (view, params) -> {
            params.width = ModifierOps.px(view, dp);
            params.height = params.width;
        });
    }
}
