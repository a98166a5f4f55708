package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Box measure policy: children placed by one alignment.
 */
public final class BoxPolicy extends LayoutPolicy {
    BoxPolicy(Alignment alignment) {
        super(LinearLayout.VERTICAL, alignment.gravity, 0);
    }
}
