package unnamed;

import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's Row measure policy: children start to end.
 */
public final class hw1 extends LayoutPolicy {
    hw1(SpacedArrangement arrangement, kg alignment) {
        super(LinearLayout.HORIZONTAL, alignment.gravity, arrangement.space);
    }
}
