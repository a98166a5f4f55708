package unnamed;

/**
 * Bound reference to LoginViewModel.login(identifier, password) (variant 0). The arity, owner,
 * name, signature and flags describe the reference.
 */
public final class TwoArgReference implements SuspendFunction2 {
    public final LoginViewModel receiver;

    public TwoArgReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        this.receiver = (LoginViewModel) receiver;
    }

    @Override
    public Object invoke(Object identifier, Object password) {
        receiver.login((String) identifier, (String) password);
        return EmptyResult.INSTANCE;
    }
}
