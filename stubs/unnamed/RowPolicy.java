package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Row measure policy: children start to end.
 */
public final class RowPolicy extends LayoutPolicy {
    RowPolicy(SpacedArrangement arrangement, VerticalAlign alignment) {
        super(LinearLayout.HORIZONTAL, alignment.gravity, arrangement.space);
    }
}
