package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's layout node setters, applied to the node's view.
 */
public final class NodeSetters {
    /** A LayoutPolicy: how the LinearLayout lays out its children. */
    public static final NodeSetter setMeasurePolicy = (node, value) -> ((LayoutPolicy) value).applyTo((LinearLayout) node);

    /** A plain view reads no composition locals. */
    public static final NodeSetter setLocals = (node, value) -> {
    };

    /** A plain view keeps no composite key. */
    public static final NodeSetter setCompositeKey = (node, value) -> {
    };

    /** A modifier (or null): fresh layout params with the modifier's changes. */
    public static final NodeSetter setModifier = (node, value) -> {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (value != null) {
            ((UiModifier) value).applyTo(node, params);
        }
        node.setLayoutParams(params);
    };

    private NodeSetters() {
    }
}
