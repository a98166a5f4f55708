package unnamed;

/**
 * Stand-in for the composition runtime's holder of the empty-slot marker.
 */
public final class SlotMarkers {
    public static final EmptyMarker EMPTY = new EmptyMarker();

    private SlotMarkers() {
    }
}
