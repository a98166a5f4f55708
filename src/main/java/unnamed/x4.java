package unnamed;

import android.widget.ImageView;

/**
 * The icon badge and the muted text color of the app's screens.
 */
public final class x4 {
    /** Muted gray for secondary text. */
    public static final long c = zu0.c(0xFF6B7280L);

    private static final int KEY = 0x1C0E;

    private x4() {
    }

    /**
     * Shows icon as a 40 dp square in background, named by the icon for accessibility. The icon's
     * strokes are VectorIconPainter's drawing, which this plain view leaves out.
     */
    public static void f(y4 icon, long tint, long background, Composer composer, int changed, int defaults) {
        ImageView view = (ImageView) composer.emitView(KEY, ImageView::new, SizeModifiers.size(EmptyModifier.INSTANCE, 40.0f));
        view.setBackgroundColor(zu0.argb(background));
        view.setContentDescription(icon.name());
    }
}
