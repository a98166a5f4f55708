package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public final ApiClient body;
    public KeyRef keyRef;
    public AsyncLock lock;
    public ApiClient machine;
    public String tag;
    public int count;
    public Object result;
    public int flags;

    public ResumableContinuation(ApiClient body, BaseContinuation completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // The sign bit marks a resumed call
        this.flags |= 0x80000000;
        // Re-enters execute with null arguments; the call picks up its state from this
        // continuation's fields and result.
        return body.execute(null, null, this);
    }
}
