package unnamed;

import android.view.View;

/**
 * Stand-in for the toolkit's platform magnifier factory.
 */
public interface AnimationFactory {
    Animation build(View view, boolean clip, long size, float startX, float startY, boolean shown, Density density, float cornerRadius);
}
