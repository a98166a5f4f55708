package unnamed;

/**
 * Stand-in for the toolkit's node updater, which applies values to the current node.
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Applies value to the view of the composer's current node group. */
    public static void set(NodeSetter setter, Composer composer, Object value) {
        setter.apply(composer.node(), value);
    }

    /** The toolkit checks here that a reused node is still active; a view always is. */
    public static void refresh(Composer composer) {
    }
}
