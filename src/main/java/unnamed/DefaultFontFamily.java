package unnamed;

/**
 * A font family whose only behavior of its own is a fixed string form.
 */
public final class DefaultFontFamily extends FontFamilyBase {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
