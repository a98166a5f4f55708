package unnamed;

/**
 * Stand-in for the toolkit's annotated text, of which the bodies read the plain string.
 */
public final class ro0 {
    public final String a;

    public ro0(String a) {
        this.a = a;
    }
}
