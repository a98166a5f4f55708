package unnamed;

/**
 * Zero-argument lambda bodies selected by variant; variant 19, the only one made, is the no-op
 * action of the login form's preview.
 */
public final class p2 implements fh0 {
    public p2(byte variant) {
    }

    @Override
    public final Object invoke() {
        return EmptyResult.INSTANCE;
    }
}
