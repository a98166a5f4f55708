package unnamed;

/**
 * Stand-in for the toolkit's helper that sets a layout node's composite key.
 */
public final class NodeHelpers {
    private NodeHelpers() {
    }

    public static void setKeyAndRefresh(int key, Composer composer, NodeSetter setter, Composer target) {
        NodeUpdater.set(setter, target, key);
    }
}
