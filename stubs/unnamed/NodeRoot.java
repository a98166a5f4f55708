package unnamed;

/**
 * Stand-in for the immutable-collections library's end-of-chain marker.
 */
public final class NodeRoot {
    public static final NodeRoot ROOT = new NodeRoot();

    private NodeRoot() {
    }
}
