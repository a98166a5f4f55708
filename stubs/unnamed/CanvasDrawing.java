package unnamed;

import android.graphics.Canvas;

/**
 * Stand-in for the toolkit's draw context: the canvas drawn on, its packed size and its transform.
 */
public final class CanvasDrawing {
    private final Canvas canvas;
    private long canvasSize;
    public final CanvasTransform transform;

    public CanvasDrawing(Canvas canvas, long canvasSize) {
        this.canvas = canvas;
        this.canvasSize = canvasSize;
        this.transform = new CanvasTransform(canvas);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public long getCanvasSize() {
        return canvasSize;
    }

    public void setCanvasSize(long canvasSize) {
        this.canvasSize = canvasSize;
    }
}
