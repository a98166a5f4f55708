package unnamed;

/**
 * Stand-in for the toolkit's layout coordinates: where a laid out node sits in the root, packed.
 */
public final class LayoutInfo {
    public final long positionInRoot;

    public LayoutInfo(long positionInRoot) {
        this.positionInRoot = positionInRoot;
    }
}
