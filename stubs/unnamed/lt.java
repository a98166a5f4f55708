package unnamed;

/**
 * Stand-in for the composition runtime's holder of the empty-slot marker.
 */
public final class lt {
    /** The one empty-slot marker; SlotMarkers.EMPTY and ComposerConstants.empty are it too. */
    public static final bs2 a = new bs2();

    private lt() {
    }
}
