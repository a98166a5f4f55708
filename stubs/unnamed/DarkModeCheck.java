package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in for androidx's dark mode check of an automatic bar style (variant 1, the only one
 * made): whether the resources' configuration is in night mode.
 */
public final class DarkModeCheck implements SuspendFunction1 {
    public DarkModeCheck(byte variant) {
    }

    @Override
    public Object invoke(Object resources) {
        int uiMode = ((Resources) resources).getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
