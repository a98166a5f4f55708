package unnamed;

/**
 * Stand-in for the toolkit's semantics key under which a node exposes its position in the root.
 */
public final class PropertyKeys {
    public static final String KEY = "PositionInRoot";

    private PropertyKeys() {
    }
}
