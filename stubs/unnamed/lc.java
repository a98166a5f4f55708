package unnamed;

/**
 * Stand-in for the spaced arrangement's alignment lambda as the short-named bodies make it (the
 * login screen makes the same one as new Check((byte) 0)).
 */
public final class lc {
    public lc(byte variant) {
    }
}
