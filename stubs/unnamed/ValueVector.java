package unnamed;

/**
 * Stand-in for the animation runtime's animation vector: a fixed number of float components.
 */
public final class ValueVector {
    private final float[] values;

    public ValueVector(float... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(int index, float value) {
        values[index] = value;
    }
}
