package unnamed;

/**
 * Stand-in for the toolkit's stroke style. Cap and join are 0 butt/miter, 1 round, 2 square/bevel;
 * mask bit 2 leaves the miter at its default 4, bit 8 the join at miter.
 */
public final class StrokeStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        this.miter = (mask & 2) != 0 ? 4.0f : miter;
        this.cap = cap;
        this.join = (mask & 8) != 0 ? 0 : join;
    }
}
