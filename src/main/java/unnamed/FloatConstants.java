/*
 * HALF_FLOAT_BITS holds the raw bits of 0.5f in both 32-bit halves of a long.
 */
package unnamed;

public abstract class FloatConstants
{
	public static final int ZERO = 0;
	public static final long HALF_FLOAT_BITS = ((long) Float.floatToRawIntBits(0.5f)) << 32 | Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL;
}
