package unnamed;

import android.content.Context;

/**
 * Stand-in for the toolkit's density lookup: a context's display density and font scale.
 */
public final class DensityHelper {
    private DensityHelper() {
    }

    public static DensityWithConverter of(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return new DensityWithConverter(context.getResources().getDisplayMetrics().density, fontScale, new ScaleConverter(fontScale));
    }
}
