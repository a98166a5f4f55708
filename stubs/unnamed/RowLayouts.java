package unnamed;

/**
 * Stand-in for the toolkit's Row layout helpers.
 */
public final class RowLayouts {
    private RowLayouts() {
    }

    public static RowPolicy measurePolicy(SpacedArrangement arrangement, VerticalAlign alignment, Composer composer, int changed) {
        return new RowPolicy(arrangement, alignment);
    }
}
