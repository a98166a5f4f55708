/*
 * Immutable value holding the five packed colours of a context menu: background, text, icon, and
 * disabled text and icon. It compares these by value, hashes them consistently and prints each one
 * as hex.
 */
package unnamed;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors colors = (ContextMenuColors) other;
        int marker = ColorUtils.stableMarker;
        // Two instances are equal only when all five colours match under ColorEquality.
        return ColorEquality.equal(this.backgroundColor, colors.backgroundColor) && ColorEquality.equal(this.textColor, colors.textColor) && ColorEquality.equal(this.iconColor, colors.iconColor) && ColorEquality.equal(this.disabledTextColor, colors.disabledTextColor) && ColorEquality.equal(this.disabledIconColor, colors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int marker = ColorUtils.stableMarker;
        // Starts from the background hash times 31, folds in text, icon and disabled text through
        // mix with 31, then adds the disabled icon hash without a final multiply, covering the
        // same fields as equals.
        int hash = StringFormatter.mix(StringFormatter.mix(StringFormatter.mix(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
        return Long.hashCode(this.disabledIconColor) + hash;
    }

    @Override
    public final String toString() {
        String colorString = ColorUtils.toHex(this.backgroundColor);
        String colorString2 = ColorUtils.toHex(this.textColor);
        String colorString3 = ColorUtils.toHex(this.iconColor);
        String colorString4 = ColorUtils.toHex(this.disabledTextColor);
        String colorString5 = ColorUtils.toHex(this.disabledIconColor);
        // The output reads ContextMenuColors(backgroundColor=…, textColor=…, …,
        // disabledIconColor=…), with every colour in hex.
        StringBuilder sb = StringFormatter.newBuilder("ContextMenuColors(backgroundColor=", colorString, ", textColor=", colorString2, ", iconColor=");
        StringFormatter.append(sb, colorString3, ", disabledTextColor=", colorString4, ", disabledIconColor=");
        return StringFormatter.finish(sb, colorString5, ")");
    }
}
