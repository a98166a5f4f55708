package unnamed;

/**
 * Stand-in for the toolkit's spring animation state: a value moving toward a target with a
 * velocity, and the time of the last frame (Long.MIN_VALUE before the first).
 */
public final class Spring {
    public static final Velocity ZERO = new Velocity(0.0f);

    public final Spec spec;
    public float current;
    public Velocity velocity = ZERO;
    public long lastFrameNanos = Long.MIN_VALUE;

    public Spring(float current, Spec spec) {
        this.current = current;
        this.spec = spec;
    }

    /**
     * A critically damped spring of the given stiffness; it has settled once it is within
     * threshold of its target.
     */
    public static final class Spec {
        private final double omega;
        private final float threshold;

        public Spec(float stiffness, float threshold) {
            this.omega = Math.sqrt(stiffness);
            this.threshold = threshold;
        }

        /** Time from initial at initialVelocity until the spring settles at target. */
        public long durationNanos(Velocity initial, Velocity target, Velocity initialVelocity) {
            long millis = 0;
            while (millis < 60_000 && Math.abs(displacement(millis * 1_000_000L, initial, target, initialVelocity)) > threshold) {
                millis++;
            }
            return millis * 1_000_000L;
        }

        public Object valueAt(long playTimeNanos, Velocity initial, Velocity target, Velocity initialVelocity) {
            return new Velocity((float) (target.value + displacement(playTimeNanos, initial, target, initialVelocity)));
        }

        public Object velocityAt(long playTimeNanos, Velocity initial, Velocity target, Velocity initialVelocity) {
            double t = playTimeNanos / 1e9;
            double rate = initialVelocity.value + omega * (initial.value - target.value);
            return new Velocity((float) ((initialVelocity.value - omega * rate * t) * Math.exp(-omega * t)));
        }

        private double displacement(long playTimeNanos, Velocity initial, Velocity target, Velocity initialVelocity) {
            double t = playTimeNanos / 1e9;
            double start = initial.value - target.value;
            return (start + (initialVelocity.value + omega * start) * t) * Math.exp(-omega * t);
        }
    }
}
