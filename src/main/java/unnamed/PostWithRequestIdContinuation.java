package unnamed;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.sync.Mutex;

public final class PostWithRequestIdContinuation extends BaseContinuation {
    public final LorroRiaClient body;
    public Ref.ObjectRef keyRef;
    public Mutex lock;
    public LorroRiaClient machine;
    public String tag;
    public int count;
    public Object result;
    public int flags;

    public PostWithRequestIdContinuation(LorroRiaClient body, BaseContinuation completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call
        this.flags |= Integer.MIN_VALUE;
        // Re-enters postWithRequestId with null arguments; the call picks up its state from this
        // continuation's fields and result.
        return body.postWithRequestId(null, null, this);
    }
}
