package unnamed;

/**
 * Stand-in for the composition runtime's empty-slot marker: what Composer.rememberedValue returns
 * where nothing is remembered yet. There is one marker, lt.a; EmptySlot and bs2 are its other
 * names.
 */
public class EmptyMarker {
    EmptyMarker() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
