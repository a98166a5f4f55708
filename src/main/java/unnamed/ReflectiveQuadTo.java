/*
 * A value object holding an x and y pair, with equality, hashing and text form all built from both
 * coordinates.
 */
package unnamed;

public final class ReflectiveQuadTo extends ResultBase
{
	public final float x;
	public final float y;

	public ReflectiveQuadTo(float x, float y)
	{
		super(1);
		this.x = x;
		this.y = y;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this != other)
		{
			if (!(other instanceof ReflectiveQuadTo))
			{
				return false;
			} else
			{
				ReflectiveQuadTo octoquad = (ReflectiveQuadTo) other;
				float xh = octoquad.x;
				// Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from
				// -0.0f.
				int c = Float.compare(x, xh);
				if (c != 0)
				{
					return false;
				} else
				{
					float yh = octoquad.y;
					c = Float.compare(y, yh);
					if (c != 0)
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		float f = x;
		// The hash is 31 * hash(x) + hash(y). Float.hashCode agrees with Float.compare, which
		// keeps the hash consistent with equals.
		int result = Float.hashCode(f) * 31;
		f = y;
		return Float.hashCode(f) + result;
	}

	@Override
	public final String toString()
	{
		return "ReflectiveQuadTo(x=" + this.x
				+ ", y=" + this.y + ")";
	}
}
