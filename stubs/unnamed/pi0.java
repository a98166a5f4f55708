package unnamed;

import android.view.ViewGroup;

/**
 * Stand-in for the composition runtime's Composer under its short names; the composer that
 * ContentSetter runs is one of these, so it serves every name. Each member is the Composer member
 * it stands for.
 */
public final class pi0 extends UiComposer {
    public pi0(ViewGroup host, SuspendFunction2 content) {
        super(host, content);
    }

    public final void U() {
        skipToGroupEnd();
    }

    public final fk1 l() {
        return currentLocals();
    }

    public final void b0() {
        startNode();
    }

    public final void k(cr0 factory) {
        createNode(factory);
    }

    public final void l0() {
        useNode();
    }

    public final void q(boolean isNode) {
        endReplaceableGroup(isNode);
    }

    public final Object O() {
        return rememberedValue();
    }

    public final void i0(Object value) {
        updateRememberedValue(value);
    }
}
