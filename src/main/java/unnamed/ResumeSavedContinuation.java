/*
 * Continuation bound to a ResumableOwner; on resume it stores the value, sets the highest bit of
 * resultFlags and re-enters owner.resumeSaved with both leading arguments zero.
 */
package unnamed;

public final class ResumeSavedContinuation extends BaseContinuation {
    public final ResumableOwner owner;
    public long savedLong;
    public Object result;
    public int resultFlags;

    public ResumeSavedContinuation(ResumableOwner owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.resumeSaved(0, 0, this);
    }
}
