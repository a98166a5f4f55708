package unnamed;

/**
 * Stand-in for the toolkit's font scale converter, the linear one: sp is dp times the font scale.
 */
public final class ScaleConverter {
    public final float fontScale;

    public ScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    public float convertDpToSp(float dp) {
        return dp / fontScale;
    }

    public float convertSpToDp(float sp) {
        return sp * fontScale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScaleConverter && Float.compare(fontScale, ((ScaleConverter) other).fontScale) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(fontScale);
    }
}
