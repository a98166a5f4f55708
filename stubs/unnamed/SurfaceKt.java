package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Surface: a LinearLayout that stacks its content top to bottom.
 */
public final class SurfaceKt {
    private static final int KEY = 0x5F2A;

    private SurfaceKt() {
    }

    /**
     * Shows content on a surface of color. Bit 2 of defaults set means the default color, which
     * leaves the background as it is; shape, content color, elevation and border keep the plain
     * view's look.
     */
    public static void Surface(UiModifier modifier, OutlineShape shape, long color, long contentColor, float elevation, Object border,
            SuspendFunction2 content, Composer composer, int changed, int defaults) {
        LinearLayout view = (LinearLayout) composer.startView(KEY, LayoutNodes.factory, modifier);
        view.setOrientation(LinearLayout.VERTICAL);
        if ((defaults & 1 << 2) == 0) {
            view.setBackgroundColor(ColorUtils.argb(color));
        }
        content.invoke(composer, 0);
        composer.endReplaceableGroup(true);
    }
}
