package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the toolkit's draw scope: draws on an Android canvas of a packed size. Colours are
 * packed sRGB colours.
 */
public class CanvasScope {
    public final CanvasDrawing drawing;

    public CanvasScope(Canvas canvas, long size) {
        this.drawing = new CanvasDrawing(canvas, size);
    }

    public long getSize() {
        return drawing.getCanvasSize();
    }

    public CanvasDrawing getCanvasState() {
        return drawing;
    }

    public void drawPath(PathBuilder path, long color, StrokeStyle style) {
        drawing.getCanvas().drawPath(path.path, paint(color, style));
    }

    /** Draws a circle outline; mask marks the defaulted alpha, filter and blend arguments. */
    public static void drawCircle(CanvasScope scope, long color, float radius, long center, StrokeStyle style, int mask) {
        scope.drawing.getCanvas().drawCircle(Float.intBitsToFloat((int) (center >> 32)), Float.intBitsToFloat((int) center), radius, paint(color, style));
    }

    /** A paint of color; filled when style is null, else stroked. */
    static Paint paint(long color, StrokeStyle style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.argb(color));
        if (style != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.width);
            paint.setStrokeMiter(style.miter);
            paint.setStrokeCap(Paint.Cap.values()[style.cap]);
            paint.setStrokeJoin(Paint.Join.values()[style.join]);
        }
        return paint;
    }
}
