package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Column measure policy: children top to bottom.
 */
public final class ColumnPolicy extends LayoutPolicy {
    ColumnPolicy(SpacedArrangement arrangement, HorizontalAlign alignment) {
        super(LinearLayout.VERTICAL, alignment.gravity, arrangement.space);
    }
}
