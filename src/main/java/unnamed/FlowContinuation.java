/*
 * Continuation that records the value it is resumed with, marks the highest bit of resultFlags,
 * and hands itself back to MathUtils.resumeFlow.
 */
package unnamed;

public final class FlowContinuation extends BaseContinuation {
    public ContinuationDelegate delegate;
    public Object result;
    public int resultFlags;

    public FlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return MathUtils.resumeFlow(null, this);
    }
}
