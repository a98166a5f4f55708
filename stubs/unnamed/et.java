package unnamed;

/**
 * Stand-in for the layout node's companion, which the bodies only check for null.
 */
public final class et {
    public static final et c = new et();

    private et() {
    }
}
