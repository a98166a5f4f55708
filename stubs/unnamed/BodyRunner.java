package unnamed;

/**
 * Runs a Kotlin-written suspend lambda's body as a BaseContinuation.
 */
final class BodyRunner extends BaseContinuation {
    private final Invokable1 body;

    BodyRunner(Invokable1 body, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return body.invoke(result);
    }
}
