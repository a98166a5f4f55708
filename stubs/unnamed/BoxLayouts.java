package unnamed;

/**
 * Stand-in for the toolkit's Box layout helpers.
 */
public final class BoxLayouts {
    private BoxLayouts() {
    }

    /** A box policy; propagating the box's minimum size to its children makes no difference here. */
    public static BoxPolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment);
    }
}
