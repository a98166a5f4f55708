package unnamed;

/**
 * Stand-in name for the layout node factory (LayoutNodes.factory).
 */
public final class a11 {
    public static final cr0 T = LayoutNodes.factory;

    private a11() {
    }
}
