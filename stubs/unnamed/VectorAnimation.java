package unnamed;

/**
 * Stand-in for the animation runtime's vector animation spec: duration, value, velocity and end
 * velocity of an animation from initial to target with an initial velocity.
 */
public interface VectorAnimation {
    long measure(ValueVector initial, ValueVector target, ValueVector velocity);

    ValueVector scale(long playTimeNanos, ValueVector initial, ValueVector target, ValueVector velocity);

    ValueVector shift(long playTimeNanos, ValueVector initial, ValueVector target, ValueVector velocity);

    ValueVector combine(ValueVector initial, ValueVector target, ValueVector velocity);
}
