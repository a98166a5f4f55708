package unnamed;

public final class SuspendContinuation2 extends BaseContinuation
{
	public CoroutineJob parent;
	public int label;
	public Object result;
	public int state;

	@Override
	public final Object invokeSuspend(Object output)
	{
		this.result = output;
		// Sets the top bit of state (Integer.MIN_VALUE) before handing this continuation to
		// runSuspend.
		state |= 1 << Integer.SIZE - 1;
		Object result = Collections.runSuspend(null, 0, this);
		return result;
	}

	public SuspendContinuation2(Continuation continuation)
	{
		super(continuation);
	}
}
