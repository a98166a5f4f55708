/*
 * Extends the platform EdgeEffect and stores the screen density, read once at construction. Every
 * pull, absorb and release resets its own pull field to zero before the base class handles the
 * event.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class GlowEdgeEffect extends EdgeEffect
{
	public final float density;
	public float pull;

	public GlowEdgeEffect(Context context)
	{
		super(context);
		float f = 1.0f;
		float density = DensityHelper.of(context).density;
		this.density = f * density;
	}

	@Override
	public final void onAbsorb(int i)
	{
		pull = 0.0F;
		super.onAbsorb(i);
	}

	@Override
	public final void onPull(float pull, float touchX)
	{
		this.pull = 0.0F;
		super.onPull(pull, touchX);
	}

	@Override
	public final void onRelease()
	{
		pull = 0.0F;
		super.onRelease();
	}

	@Override
	public final void onPull(float f)
	{
		pull = 0.0F;
		super.onPull(f);
	}
}
