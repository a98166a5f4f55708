package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx's edge-to-edge implementation from API 35, where windows are always edge
 * to edge and the system ignores bar colors: only contrast and icons are set.
 */
public class SystemBarsApi35 extends SystemBarsApi30 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        layOutBehindBars(window, view);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        showLightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }
}
