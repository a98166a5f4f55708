package unnamed;

import android.view.View;

/**
 * Stand-in for the UI runtime's software keyboard controller on API 30 and later, for view.
 */
public final class KeyboardControllerApi30 {
    public final byte kind;
    public View view;

    public KeyboardControllerApi30(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }
}
