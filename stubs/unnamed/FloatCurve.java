package unnamed;

/**
 * Stand-in for the animation runtime's float animation spec.
 */
public interface FloatCurve {
    long getDurationNanos(float initial, float target, float velocity);

    float getValueFromNanos(long playTimeNanos, float initial, float target, float velocity);

    float getVelocityFromNanos(long playTimeNanos, float initial, float target, float velocity);

    float getEndVelocity(float initial, float target, float velocity);
}
