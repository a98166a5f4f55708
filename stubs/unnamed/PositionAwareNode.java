package unnamed;

/**
 * Stand-in for the toolkit's modifier node told where its layout sits after each placement.
 */
public interface PositionAwareNode {
    void setColorFilter(LayoutInfo info);
}
