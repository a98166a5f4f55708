package unnamed;

public final class RunSuspendContinuation extends BaseContinuation
{
	public CoroutineJob parent;
	public int label;
	public Object result;
	public int state;

	@Override
	public final Object invokeSuspend(Object output)
	{
		this.result = output;
		// Sets the top bit of state before handing this continuation to runSuspend.
		state |= Integer.MIN_VALUE;
		return Collections.runSuspend(null, 0, this);
	}

	public RunSuspendContinuation(Continuation continuation)
	{
		super(continuation);
	}
}
