package unnamed;

/**
 * Stand-in for the toolkit's FontWeight: a weight from 100 to 900.
 */
public final class FontWeight {
    /** Semi-bold. */
    public static final FontWeight SemiBold = new FontWeight(600);
    /** Bold. */
    public static final FontWeight Bold = new FontWeight(700);

    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
