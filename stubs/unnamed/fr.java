package unnamed;

/**
 * Stand-in name for ColumnLayouts.
 */
public final class fr {
    private fr() {
    }

    public static hr a(SpacedArrangement arrangement, HorizontalAlign alignment, Composer composer, int changed) {
        return ColumnLayouts.measurePolicy(arrangement, alignment, composer, changed);
    }
}
