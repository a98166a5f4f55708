package unnamed;

/**
 * Stand-in name for SpacedArrangement as the short-named bodies make it.
 */
public final class oc extends SpacedArrangement {
    public oc(int space, lc alignment) {
        super(space, alignment);
    }
}
