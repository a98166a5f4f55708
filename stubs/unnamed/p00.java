package unnamed;

/**
 * Stand-in for the toolkit's padding modifier.
 */
public final class p00 {
    private p00() {
    }

    /** dp of padding on every side. */
    public static UiModifier B(g81 modifier, float dp) {
        return ModifierOps.then(modifier, (view, params) -> {
            int px = ModifierOps.px(view, dp);
            view.setPadding(px, px, px, px);
        });
    }
}
