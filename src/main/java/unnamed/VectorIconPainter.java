package unnamed;

/**
 * Draws one of ten line icons, chosen by the VectorIcon's ordinal, onto a draw scope in a single
 * tint. Coordinates are written for a 24x24 grid. The canvas is saved, scaled so that grid fills
 * the scope size, drawn with a shared stroke of width 1.7, and restored in a finally block so the
 * scaling does not outlast the call even if drawing throws. Circles take packed centers and curved
 * shapes are built with PathFactory, while straight multi-point lines go through
 * IconDrawing.polyline as flat x,y pairs.
 */
public final class VectorIconPainter implements SuspendFunction1 {
    public final VectorIcon iconType;
    public final long tint;

    public VectorIconPainter(VectorIcon vectorIconType, long color) {
        this.iconType = vectorIconType;
        this.tint = color;
    }

    @Override
    public final Object invoke(Object drawScope) {
        CanvasScope drawScope0 = (CanvasScope) drawScope;

        VectorIcon vectorIconType = this.iconType;

        // Throws NullPointerException at once if the scope is null.
        drawScope0.getClass();
        // Icons are laid out on a 24x24 grid and scaled to the canvas size
        float canvasWidth = Float.intBitsToFloat((int) (drawScope0.getSize() >> 32));
        float baseSize = 24.0f;
        float scaleX = (float) (canvasWidth / baseSize);
        // The height's float bits sit in the low 32 bits.
        long height = (drawScope0.getSize() & 4294967295L);
        float scaleY = (float) (Float.intBitsToFloat((int) height) / baseSize);

        CanvasDrawing canvas = drawScope0.getCanvasState();
        // Kept so the finally block can restore the canvas size after drawing.
        long size = canvas.getCanvasSize();

        // Saved before scaling; the matching restore runs in finally.
        canvas.getCanvas().save();
        try {
            ((CanvasTransform) canvas.transform).scale(scaleX, scaleY, 0L);
            // The stroke width is in grid units, so it grows with the scale.
            StrokeStyle stroke = new StrokeStyle(1.7f, 0.0f, 1, 0, 26);

            // The case numbers follow VectorIcon's declaration order, so reordering its constants
            // changes which icon each value draws.
            switch (vectorIconType.ordinal()) {
                case 0: {
                    long lineColor = this.tint;

                    // A radius-3 circle centered at (9,7), with the center packed like the size: x
                    // bits high, y bits low.
                    float radius = 3.0f;
                    long centerX = Float.floatToRawIntBits(9.0f);
                    long centerY = Float.floatToRawIntBits(7.0f);
                    long center = (centerX << 32) | (centerY & 4294967295L);
                    CanvasScope.drawCircle(drawScope0, lineColor, radius, center, stroke, 104);

                    PathBuilder path = PathFactory.create();
                    // An open path under the circle that rises from (3,20), arcs over, and comes
                    // back down to (15,20).
                    path.moveTo(3.0f, 20.0f);
                    path.lineTo(3.0f, 17.0f);
                    path.cubicTo(3.0f, 11.0f, 15.0f, 11.0f, 15.0f, 17.0f);
                    path.lineTo(15.0f, 20.0f);
                    drawScope0.drawPath(path, lineColor, stroke);

                    path = PathFactory.create();
                    // Two separate open curves to the right; the moveTo between them starts a new
                    // subpath with no connecting line.
                    path.moveTo(16.0f, 4.0f);
                    path.cubicTo(21.0f, 4.0f, 21.0f, 10.0f, 17.0f, 10.0f);
                    path.moveTo(18.0f, 13.0f);
                    path.cubicTo(22.0f, 13.0f, 22.0f, 17.0f, 22.0f, 20.0f);
                    drawScope0.drawPath(path, lineColor, stroke);
                    break;
                }
                case 1: {
                    long lineColor = this.tint;
                    PathBuilder path = PathFactory.create();
                    path.moveTo(14.0f, 3.0f);
                    path.lineTo(13.0f, 8.0f);
                    path.lineTo(16.0f, 11.0f);
                    path.lineTo(21.0f, 10.0f);
                    path.cubicTo(22.0f, 16.0f, 16.0f, 18.0f, 13.0f, 15.0f);
                    path.lineTo(7.0f, 21.0f);
                    path.cubicTo(4.0f, 23.0f, 1.0f, 20.0f, 3.0f, 17.0f);
                    path.lineTo(9.0f, 11.0f);
                    path.cubicTo(6.0f, 7.0f, 9.0f, 2.0f, 14.0f, 3.0f);
                    // Closes the outline back to its start at (14,3).
                    path.path.close();
                    drawScope0.drawPath(path, lineColor, stroke);
                    break;
                }
                case 2: {
                    long lineColor = this.tint;
                    // Eighteen values give nine points: a closed six-sided outline from (3,7)
                    // around to (3,7), then on through the center (12,11) to (21,7).
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 3.0f, 7.0f, 12.0f, 3.0f, 21.0f, 7.0f, 21.0f, 18.0f, 12.0f, 22.0f, 3.0f, 18.0f,
                            3.0f, 7.0f, 12.0f, 11.0f, 21.0f, 7.0f);
                    // A vertical edge from the center point (12,11) down to the bottom vertex
                    // (12,22).
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 12.0f, 11.0f, 12.0f, 22.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 7.0f, 5.0f, 17.0f, 9.0f);
                    break;
                }
                case 3: {
                    long lineColor = this.tint;
                    // An L-shaped axis, then three vertical bars that rise from a base at y 17 to
                    // y 12, 8 and 4.
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 4.0f, 3.0f, 4.0f, 21.0f, 22.0f, 21.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 8.0f, 17.0f, 8.0f, 12.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 13.0f, 17.0f, 13.0f, 8.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 18.0f, 17.0f, 18.0f, 4.0f);
                    break;
                }
                case 4: {
                    long lineColor = this.tint;
                    float radius = 7.0f;
                    // Center (12,12), packed the same way as the size.
                    long center = ((long) Float.floatToRawIntBits(12.0f) << 32) | (Float.floatToRawIntBits(12.0f) & 4294967295L);
                    CanvasScope.drawCircle(drawScope0, lineColor, radius, center, stroke, 104);

                    float innerRadius = 2.5f;
                    long centerFloatBits = Float.floatToRawIntBits(12.0f) & 4294967295L;
                    long centerInt = Float.floatToRawIntBits(12.0f) & 4294967295L;
                    // Both coordinates are 12, so the inner ring shares the outer ring's center.
                    long center2 = (centerInt << 32) | centerFloatBits;
                    CanvasScope.drawCircle(drawScope0, lineColor, innerRadius, center2, stroke, 104);

                    // Eight spokes at 45-degree steps, each running from radius 7 to radius 10;
                    // for example, i = 2 gives angle pi/2 and a spoke from (12,19) to (12,22).
                    for (int i = 0; i < 8; i++) {
                        double angle = i * Math.PI / 4;
                        double cos1 = 7 * Math.cos(angle);
                        float cosOfff = (float) (12.0f + cos1);
                        double sin1 = 7 * Math.sin(angle);
                        float sinOfff = (float) (12.0f + sin1);
                        double cos2 = 10 * Math.cos(angle);
                        float cosOfffar2 = (float) (12.0f + cos2);
                        double sin2 = 10 * Math.sin(angle);
                        float sinOfff2 = (float) (12.0f + sin2);
                        IconDrawing.polyline(drawScope0, lineColor, stroke, cosOfff, sinOfff, cosOfffar2, sinOfff2);
                    }
                    break;
                }
                case 5: {
                    long lineColor = this.tint;
                    // Two strokes that cross at (12,12) form a plus.
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 12.0f, 5.0f, 12.0f, 19.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 5.0f, 12.0f, 19.0f, 12.0f);
                    break;
                }
                case 6: {
                    long lineColor = this.tint;
                    // A chevron with its tip at (16,12).
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 9.0f, 5.0f, 16.0f, 12.0f, 9.0f, 19.0f);
                    break;
                }
                case 7: {
                    long lineColor = this.tint;
                    // A chevron with its tip at (7,12), plus a shaft from the tip to x 21.
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 14.0f, 5.0f, 7.0f, 12.0f, 14.0f, 19.0f);
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 7.0f, 12.0f, 21.0f, 12.0f);
                    break;
                }
                case 8: {
                    PathBuilder path = PathFactory.create();
                    long lineColor = this.tint;
                    path.moveTo(5.0f, 3.0f);
                    path.lineTo(9.0f, 3.0f);
                    path.lineTo(11.0f, 8.0f);
                    path.lineTo(8.0f, 10.0f);
                    path.cubicTo(10.0f, 14.0f, 11.0f, 15.0f, 15.0f, 17.0f);
                    float newY = 14.0f;
                    path.lineTo(17.0f, newY);
                    path.lineTo(22.0f, 16.0f);
                    path.lineTo(22.0f, 20.0f);
                    // The last curve swings out toward control points (22,26) and (-1,10) before
                    // it ends at the start point (5,3).
                    path.cubicTo(22.0f, 26.0f, -1.0f, 10.0f, 5.0f, 3.0f);
                    path.path.close();
                    drawScope0.drawPath(path, lineColor, stroke);
                    break;
                }
                case 9: {
                    long lineColor = this.tint;
                    // Three points: down to (10,17), then up to (20,6).
                    IconDrawing.polyline(drawScope0, lineColor, stroke, 5.0f, 12.0f, 10.0f, 17.0f, 20.0f, 6.0f);
                    break;
                }
                default:
                    // Reached only for an ordinal above 9.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } finally {
            // Runs even when drawing throws, and restores the saved canvas state and size.
            StringFormatter.restoreCanvas(canvas, size);
        }
        return EmptyResult.INSTANCE;
    }
}
