package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Stand-in for androidx's hidden view that applies the bar styles again when the configuration,
 * and so maybe dark mode, changes.
 */
public final class SystemBarsWatcherView extends View {
    private final SystemBarsApplier applier;

    public SystemBarsWatcherView(SystemBarsApplier applier, Context context) {
        super(context);
        this.applier = applier;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applier.run();
    }
}
