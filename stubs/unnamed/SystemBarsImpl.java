package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx's edge-to-edge implementation for one range of API levels.
 */
public interface SystemBarsImpl {
    /** Lays the window out behind the system bars and applies the bar styles. */
    void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark);

    /** Lets the window use the display cutout area. */
    void applyCutoutMode(Window window);
}
