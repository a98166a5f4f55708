package unnamed;

/**
 * A frame for the runtime tests: resumed, it passes its outcome on to its completion.
 */
final class RuntimeBaseCompletion extends BaseContinuation {
    RuntimeBaseCompletion(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
