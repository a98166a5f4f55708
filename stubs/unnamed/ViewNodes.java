package unnamed;

import android.view.View;

/**
 * Stand-in for the toolkit's node-to-view helpers.
 */
public final class ViewNodes {
    private ViewNodes() {
    }

    /** The view that hosts node. */
    public static View requireView(NodeBase node) {
        return node.host.view;
    }

    /** A packed int size (width high, height low) as a packed float size. */
    public static long toSizeValue(long intSize) {
        return Vectors.pack((int) (intSize >> 32), (int) intSize);
    }
}
