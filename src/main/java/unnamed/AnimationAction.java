/*
 * Puts two behaviours behind one UnaryFunction, chosen by a kind tag that the constructor sets.
 * Kind 0 draws the content, then draws a shape shifted along x by scale and rotated 45 degrees
 * inside a saved and restored canvas. Any other kind advances a Spring by one frame from a frame
 * time in nanoseconds and hands the change in value to a callback. Both branches return the shared
 * Unit result.
 */
package unnamed;

public final class AnimationAction implements UnaryFunction {
    /**
     * The shape constructor sets 0 and the spring constructor sets 1; invoke treats every non-zero
     * value as the spring case.
     */
    public final byte kind;
    /**
     * Kind 0 uses this as the x translation, and kind 1 divides elapsed frame time by it.
     */
    public final float scale;
    public final Object primary;
    public final Object secondary;

    public AnimationAction(float scale, ShapePath path, ShapeBrush brush) {
        kind = 0;
        this.scale = scale;
        primary = path;
        secondary = brush;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        kotlin.Unit result = EmptyResult.INSTANCE;
        Object secondary = this.secondary;
        float scale = this.scale;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                {
                    ShapePath path = (ShapePath) primary;
                    ShapeBrush brush = (ShapeBrush) secondary;
                    ContentScope scope = (ContentScope) arg;
                    // The content goes first so that the shape is painted on top of it.
                    scope.drawContent();
                    CanvasDrawing canvasDrawing = scope.drawContext.drawing;
                    long size = canvasDrawing.getCanvasSize();
                    // The canvas size is captured before the save and handed back to restoreCanvas
                    // afterwards.
                    canvasDrawing.getCanvas().save();
                    try {
                        CanvasTransform transform = (CanvasTransform) canvasDrawing.transform;
                        transform.translate(scale, 0.0F);
                        // The rotation is applied in the already translated coordinate space.
                        transform.rotate(45.0F, 0L);
                        ShapeDrawer.drawShape(scope, path, brush);
                    } finally {
                        // Restoring in finally keeps save and restore paired even if drawShape
                        // throws.
                        StringFormatter.restoreCanvas(canvasDrawing, size);
                    }
                    return result;
                }
            default:
                {
                    Spring spring = (Spring) primary;
                    UnaryFunction callback = (UnaryFunction) secondary;
                    long time = ((Long) arg).longValue();
                    long previousTime = spring.lastFrameNanos;
                    // On the first frame there is no earlier time, so the elapsed time is taken as
                    // zero.
                    if (previousTime == Long.MIN_VALUE) {
                        previousTime = time;
                        spring.lastFrameNanos = previousTime;
                    }
                    Velocity initial = new Velocity(spring.current);
                    Velocity zero = Spring.ZERO;
                    // With scale 0 the frame is evaluated at the spec's full duration from the
                    // current state. Otherwise the elapsed time is divided by scale and rounded:
                    // 16,000,000 ns between frames with scale 2 gives 8,000,000 ns.
                    long durationNanos = scale == 0.0F ?
                            spring.spec.durationNanos(new Velocity(spring.current), zero, spring.velocity) :
                            MathHelpers.roundToLong((time - previousTime) / scale);
                    // Each frame starts again from the current value and the stored velocity, so
                    // the duration counts only from this frame's start.
                    Velocity position = (Velocity) spring.spec.valueAt(durationNanos, initial, zero, spring.velocity);
                    Velocity velocity = (Velocity) spring.spec.velocityAt(durationNanos, initial, zero, spring.velocity);
                    spring.velocity = velocity;
                    spring.lastFrameNanos = time;
                    // The callback receives how far the value fell in this frame: a current value
                    // of 100 and a new value of 80 give 20.
                    float delta = spring.current - position.value;
                    spring.current = position.value;
                    callback.invoke(delta);
                    return result;
                }
        }
    }

    public AnimationAction(Spring spring, float scale, UnaryFunction callback) {
        kind = 1;
        primary = spring;
        this.scale = scale;
        secondary = callback;
    }
}
