package unnamed;

/**
 * Stand-in for the composition runtime's empty-slot marker: what Composer.rememberedValue returns
 * where nothing is remembered yet. There is one marker, SlotMarkers.EMPTY.
 */
public class EmptyMarker {
    EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
