package unnamed;

/**
 * Stand-in for the gesture runtime's 2D velocity tracker, one tracker an axis. This stand-in
 * records no samples, so each axis reports 0.
 */
public final class PlaneVelocityTracker {
    /** One axis' tracker. */
    public static final class Axis {
        /** The velocity, no faster than maximumVelocity either way. */
        public float calculateVelocity(float maximumVelocity) {
            return 0f;
        }
    }

    public final Axis xTracker = new Axis();
    public final Axis yTracker = new Axis();
}
