package unnamed;

/**
 * Stand-in for the toolkit's FontWeight: a weight from 100 to 900.
 */
public final class vg0 {
    /** Semi-bold. */
    public static final vg0 l = new vg0(600);
    /** Bold. */
    public static final vg0 m = new vg0(700);

    public final int weight;

    public vg0(int weight) {
        this.weight = weight;
    }
}
