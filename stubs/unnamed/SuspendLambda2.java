package unnamed;

/**
 * Stand-in for Kotlin's suspend lambda base: a coroutine body of the given arity whose create
 * builds a fresh instance for a new run.
 */
public abstract class SuspendLambda2 extends BaseContinuation {
    public final int arity;

    public SuspendLambda2(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }
}
