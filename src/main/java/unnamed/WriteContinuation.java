/*
 * Holds the resume state of a suspended SuspendHelper.write call; resuming stores the result, sets
 * label's sign bit and re-enters write with itself as continuation and placeholder arguments.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class WriteContinuation extends BaseContinuation {
    public Object result;
    public CoroutineJob scope;
    public OutputStream output;
    public long offset;
    public int label;
    public long length;

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.write(null, null, 0L, this);
    }

    public WriteContinuation(Continuation completion) {
        super(completion);
    }
}
