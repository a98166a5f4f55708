package unnamed;

/**
 * Stand-in name for NodeHelpers.
 */
public final class eo1 {
    private eo1() {
    }

    public static void r(int key, Composer composer, rs setter, Composer target) {
        NodeHelpers.setKeyAndRefresh(key, composer, setter, target);
    }
}
