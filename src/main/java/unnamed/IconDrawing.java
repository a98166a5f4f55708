package unnamed;

/**
 * Line drawing for the app's icons.
 */
public final class IconDrawing {
    private IconDrawing() {
    }

    /** Strokes one open line through the points, given as consecutive x, y pairs. */
    public static void polyline(CanvasScope scope, long color, StrokeStyle stroke, float... points) {
        PathBuilder path = PathFactory.create();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        scope.drawPath(path, color, stroke);
    }
}
