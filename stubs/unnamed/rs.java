package unnamed;

import android.view.View;

/**
 * Stand-in for the toolkit's node property setter: applies a value to a node's view. NodeSetter
 * is the same type under the name the login screen uses.
 */
public interface rs {
    void apply(View node, Object value);
}
