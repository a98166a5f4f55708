package unnamed;

/**
 * Stand-in for the animation runtime's vector spec over float specs: component i of each vector
 * animates by curves.get(i).
 */
public final class TaggedWrapper implements VectorAnimation {
    public final CurveLookup curves;
    public final byte kind;

    public TaggedWrapper(Object curves, byte kind) {
        this.curves = (CurveLookup) curves;
        this.kind = kind;
    }

    /** The longest of the components' durations. */
    @Override
    public long measure(ValueVector initial, ValueVector target, ValueVector velocity) {
        long duration = 0;
        for (int i = 0; i < initial.size(); i++) {
            duration = Math.max(duration, curves.get(i).getDurationNanos(initial.get(i), target.get(i), velocity.get(i)));
        }
        return duration;
    }

    /** The value at playTimeNanos. */
    @Override
    public ValueVector scale(long playTimeNanos, ValueVector initial, ValueVector target, ValueVector velocity) {
        ValueVector out = new ValueVector(new float[initial.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, curves.get(i).getValueFromNanos(playTimeNanos, initial.get(i), target.get(i), velocity.get(i)));
        }
        return out;
    }

    /** The velocity at playTimeNanos. */
    @Override
    public ValueVector shift(long playTimeNanos, ValueVector initial, ValueVector target, ValueVector velocity) {
        ValueVector out = new ValueVector(new float[initial.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, curves.get(i).getVelocityFromNanos(playTimeNanos, initial.get(i), target.get(i), velocity.get(i)));
        }
        return out;
    }

    /** The velocity at the end. */
    @Override
    public ValueVector combine(ValueVector initial, ValueVector target, ValueVector velocity) {
        ValueVector out = new ValueVector(new float[initial.size()]);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, curves.get(i).getEndVelocity(initial.get(i), target.get(i), velocity.get(i)));
        }
        return out;
    }
}
