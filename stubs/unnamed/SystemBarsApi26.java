package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx's edge-to-edge implementation from API 26: both bars get their style's
 * scrim and matching icons.
 */
public class SystemBarsApi26 extends SystemBarsBase {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        layOutBehindBars(window, view);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        showLightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }
}
