package unnamed;

/**
 * Stand-in for the toolkit's padding modifier.
 */
public final class PaddingModifiers {
    private PaddingModifiers() {
    }

    /** dp of padding on every side. */
    public static UiModifier padding(UiModifier modifier, float dp) {
        return ModifierOps.then(modifier, (view, params) -> {
            int px = ModifierOps.px(view, dp);
            view.setPadding(px, px, px, px);
        });
    }
}
