/*
 * Holds the resume state of a suspended SuspendFunctions.collect call; resuming stores the result,
 * sets the sign bit of label and calls collect again with null arguments and itself.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    public Object result;
    public CoroutineJob scope;
    public ItemCollector flow;
    public int label;

    public CollectContinuation(Continuation uCont) {
        super(uCont);
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.collect(null, null, null, null, this);
    }
}
