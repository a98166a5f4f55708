package unnamed;

/**
 * Stand-in name for NodeUpdater.
 */
public final class yj2 {
    private yj2() {
    }

    public static void f(rs setter, Composer composer, Object value) {
        NodeUpdater.set(setter, composer, value);
    }

    public static void e(Composer composer) {
        NodeUpdater.refresh(composer);
    }
}
