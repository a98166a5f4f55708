package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for androidx's edge-to-edge implementation from API 28: the window also reaches into
 * cutouts on the short edges.
 */
public class SystemBarsApi28 extends SystemBarsApi26 {
    @Override
    public void applyCutoutMode(Window window) {
        setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    static void setCutoutMode(Window window, int mode) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = mode;
        window.setAttributes(attributes);
    }
}
