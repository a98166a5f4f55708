/*
 * A continuation for Owner.execute: invokeSuspend stores the resumed result, sets the top bit of
 * label, and calls execute again with itself so it can continue.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final Owner owner;

    public SuspendingContinuation(Owner owner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
