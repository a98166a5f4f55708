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

    /**
     * Stand-in for rememberLauncherForActivityResult: the launcher remembered here, started from
     * the hosting activity, whose results go to the latest callback.
     */
    public static DerivedState rememberDerived(ResultContract contract, SuspendFunction1 callback, Composer composer) {
        Object launcher = composer.rememberedValue();
        if (launcher == SlotMarkers.EMPTY) {
            launcher = new DerivedState(contract, (BaseActivity) composer.consume(CompositionLocals.localContext));
            composer.updateRememberedValue(launcher);
        }
        ((DerivedState) launcher).callback = callback;
        return (DerivedState) launcher;
    }
}
