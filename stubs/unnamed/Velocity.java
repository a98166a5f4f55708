package unnamed;

/**
 * Stand-in for the toolkit's one-dimensional animation vector.
 */
public final class Velocity {
    public final float value;

    public Velocity(float value) {
        this.value = value;
    }
}
