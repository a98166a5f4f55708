package unnamed;

/**
 * Stand-in for the toolkit's spaced arrangement: a fixed space between children. The alignment
 * of leftover space, the second argument, makes no difference to a LinearLayout.
 */
public class SpacedArrangement {
    /** In dp. */
    public final float space;

    public SpacedArrangement(float space, Object alignment) {
        this.space = space;
    }
}
