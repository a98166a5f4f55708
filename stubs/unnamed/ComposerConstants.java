package unnamed;

/**
 * Stand-in for the composition runtime's holder of the empty-slot marker (lt.a).
 */
public final class ComposerConstants {
    public static final EmptyMarker empty = lt.a;

    private ComposerConstants() {
    }
}
