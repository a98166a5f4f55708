/*
 * Moves a counter on a target object up or down by one. Kind 0 adjusts a Composer's depth, and any
 * other kind adjusts a Counter's count.
 */
package unnamed;

public final class CounterAdjuster
{
	public final byte kind;
	public final Object target;

	public CounterAdjuster(Object target, byte kind)
	{
		this.kind = kind;
		this.target = target;
	}

	public final void decrement()
	{
		switch (kind)
		{
			case 0:
				((Composer) target).depth--;
				break;
			default:
				((Counter) target).count--;
				break;
		}
	}

	public final void increment()
	{
		switch (kind)
		{
			case 0:
				((Composer) target).depth++;
				break;
			default:
				((Counter) target).count++;
				break;
		}
	}
}
