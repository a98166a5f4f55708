package unnamed;

/**
 * Stand-in for the toolkit's path fill with a brush.
 */
public final class ShapeDrawer {
    private ShapeDrawer() {
    }

    public static void drawShape(ContentScope scope, ShapePath path, ShapeBrush brush) {
        scope.drawContext.drawing.getCanvas().drawPath(((PathBuilder) path).path, CanvasScope.paint(brush.color, null));
    }
}
