package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Stand-in for the toolkit's alert dialog content: a card with the title, the text, and the
 * buttons in a row at the end.
 */
public final class CardLayout {
    private static final int KEY = 0xCA4D;
    private static final int BUTTONS_KEY = 0xCA4E;

    private CardLayout() {
    }

    /**
     * Shows the card. A container color with any alpha fills its background; the content colors
     * keep the plain views' own colors.
     */
    public static void render(RenderLambda buttons, UiModifier modifier, SuspendFunction2 title, SuspendFunction2 text, OutlineShape shape,
            long containerColor, long buttonContentColor, long iconContentColor, long titleContentColor, long textContentColor,
            Composer composer, int changed) {
        LinearLayout card = (LinearLayout) composer.startView(KEY, LayoutNodes.factory, modifier);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = ModifierOps.px(card, 24.0f);
        card.setPadding(padding, padding, padding, padding);
        if (ColorUtils.argb(containerColor) >>> 24 != 0) {
            card.setBackgroundColor(ColorUtils.argb(containerColor));
        }
        if (title != null) {
            title.invoke(composer, 0);
        }
        if (text != null) {
            text.invoke(composer, 0);
        }
        LinearLayout row = (LinearLayout) composer.startView(BUTTONS_KEY, LayoutNodes.factory, SizeModifiers.fillMaxWidth);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        buttons.invoke(composer, 0);
        composer.endReplaceableGroup(true);
        composer.endReplaceableGroup(true);
    }
}
