package unnamed;

/**
 * Bound reference to a no-argument method of a LoginViewModel: variant 0 is clearPasswordError,
 * 1 restore. The arity, owner, name, signature and flags describe the reference.
 */
public final class NoArgReference implements Producer {
    public final LoginViewModel receiver;
    public final byte variant;

    public NoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        this.receiver = (LoginViewModel) receiver;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        if (variant == 0) {
            receiver.clearPasswordError();
        } else {
            receiver.restore();
        }
        return EmptyResult.INSTANCE;
    }
}
