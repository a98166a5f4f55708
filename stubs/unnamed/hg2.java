package unnamed;

/**
 * Stand-in name for the toolkit's Text (Texts.text).
 */
public final class hg2 {
    private hg2() {
    }

    public static void b(String text, g81 modifier, long color, long fontSize, vg0 fontWeight, Object fontFamily, long letterSpacing,
            Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            Composer composer, int changed, int changed1, int defaults) {
        Texts.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
