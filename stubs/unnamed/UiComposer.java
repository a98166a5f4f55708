package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for the composition runtime's Composer under the names the login screen and the
 * dialog slots call; each member is the Composer member it names.
 */
public class UiComposer extends Composer {
    public UiComposer(ViewGroup host, SuspendFunction2 content) {
        super(host, content);
    }

    public final boolean shouldRender(int forced, boolean changed) {
        return shouldExecute(forced, changed);
    }

    public final boolean shouldRun(int forced, boolean changed) {
        return shouldExecute(forced, changed);
    }

    public final void startReplaceGroup(int key) {
        startReplaceableGroup(key);
    }

    public final void closeGroup(boolean isNode) {
        endReplaceableGroup(isNode);
    }

    public final boolean hasChanged(Object value) {
        return changedInstance(value);
    }

    public final Object nextSlot() {
        return rememberedValue();
    }

    public final void storeSlot(Object value) {
        updateRememberedValue(value);
    }

    public final void skip() {
        skipToGroupEnd();
    }
}
