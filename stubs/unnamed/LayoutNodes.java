package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's layout node helpers.
 */
public final class LayoutNodes {
    /** Makes a layout node: a LinearLayout whose measure policy sets how it lays out children. */
    public static final NodeFactory factory = LinearLayout::new;

    private LayoutNodes() {
    }

    /** The layout node that node is attached to. */
    public static NodeHost requireLayoutNode(NodeBase node) {
        return node.host;
    }
}
