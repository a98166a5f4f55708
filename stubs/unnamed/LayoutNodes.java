package unnamed;

/**
 * Stand-in for the toolkit's layout node helpers.
 */
public final class LayoutNodes {
    private LayoutNodes() {
    }

    /** The layout node that node is attached to. */
    public static NodeHost requireLayoutNode(NodeBase node) {
        return node.host;
    }
}
