package unnamed;

import android.view.View;

/**
 * Stand-in for the toolkit's node property setter: applies a value to a node's view.
 */
public interface NodeSetter {
    void apply(View node, Object value);
}
