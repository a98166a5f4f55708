package unnamed;

/**
 * Stand-in for the composition runtime's holder of the empty-slot marker (lt.a).
 */
public final class SlotMarkers {
    public static final EmptySlot EMPTY = lt.a;

    private SlotMarkers() {
    }
}
