package unnamed;

/**
 * Stand-in name for the empty-slot marker (EmptyMarker) as the short-named bodies hold it.
 */
public final class bs2 extends EmptySlot {
    bs2() {
    }
}
