package unnamed;

/**
 * Stand-in name for the column measure policy (ColumnPolicy) as the short-named bodies hold it.
 */
public class hr extends LayoutPolicy {
    hr(int orientation, int gravity, float spacing) {
        super(orientation, gravity, spacing);
    }
}
