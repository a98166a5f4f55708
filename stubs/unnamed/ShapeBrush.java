package unnamed;

/**
 * Stand-in for the toolkit's solid colour brush.
 */
public final class ShapeBrush {
    public final long color;

    public ShapeBrush(long color) {
        this.color = color;
    }
}
