package unnamed;

/**
 * A zero-argument lambda that does nothing; variant 19, the only one made, is the no-op
 * action of the login form's preview.
 */
public final class NoOpAction implements Producer {
    public NoOpAction(byte variant) {
    }

    @Override
    public final Object invoke() {
        return EmptyResult.INSTANCE;
    }
}
