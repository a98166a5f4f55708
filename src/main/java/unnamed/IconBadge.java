package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The icon badge and the muted text color of the app's screens.
 */
public final class IconBadge {
    /** Muted gray for secondary text. */
    public static final long mutedText = ColorUtils.color(0xFF6B7280L);

    private static final int KEY = 0x1C0E;

    private IconBadge() {
    }

    /**
     * Shows icon as a 40 dp square in background, drawn by VectorIconPainter in tint and named by
     * the icon for accessibility.
     */
    public static void show(VectorIcon icon, long tint, long background, Composer composer, int changed, int defaults) {
        IconView view = (IconView) composer.emitView(KEY, IconView::new, SizeModifiers.size(EmptyModifier.INSTANCE, 40.0f));
        view.painter = new VectorIconPainter(icon, tint);
        view.setBackgroundColor(ColorUtils.argb(background));
        view.setContentDescription(icon.name());
        view.invalidate();
    }

    /** A view that draws its icon on the whole of its area. */
    static final class IconView extends View {
        VectorIconPainter painter;

        IconView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            painter.invoke(new CanvasScope(canvas, Vectors.pack(getWidth(), getHeight())));
        }
    }
}
