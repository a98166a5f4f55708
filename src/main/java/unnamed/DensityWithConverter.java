package unnamed;

/**
 * Holds a density and a font scale and hands sp/dp conversion to a ScaleConverter. toSp converts a
 * dp value and packs the result with the unit kind 4294967296L. toPx accepts only values packed
 * with that same kind; it unpacks the amount and converts it back, and reports an illegal state
 * for any other kind. Equality and hashing cover all three fields.
 */
public final class DensityWithConverter implements Density {
    public final float density;
    public final float fontScale;
    public final ScaleConverter converter;

    public DensityWithConverter(float density, float fontScale, ScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public long toSp(float dp) {
        float intermediateResult = converter.convertDpToSp(dp);
        return MathUtils.pack(intermediateResult, 4294967296L);
    }

    @Override
    public float toPx(long sp) {
        // This kind check is what makes a toSp result a valid toPx input; any other packed kind
        // falls through to the failure call.
        if (UnitKind.matches(PackedUnit.kindOf(sp), 4294967296L)) {
            float sp2 = PackedUnit.amountOf(sp);
            return converter.convertSpToDp(sp2);
        }
        Failures.illegalState("Only Sp can convert to Px");
        // Returned only if the failure call returns normally.
        return 0.0f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DensityWithConverter) {
                DensityWithConverter densityWithConverter = (DensityWithConverter) other;
                if (Float.compare(density, densityWithConverter.density) == 0
                        && Float.compare(fontScale, densityWithConverter.fontScale) == 0
                        && converter.equals(densityWithConverter.converter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The density hash is multiplied by 31 and passed to hashFloat together with the font
        // scale, and the converter's hash is added last, so every field that equals compares feeds
        // the result.
        int densityHash = Float.hashCode(density) * 31;
        int fontScaleHash = StringFormatter.hashFloat(fontScale, densityHash, 31);
        return converter.hashCode() + fontScaleHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringFormatter.startToString("DensityWithConverter(density=", density, ", fontScale=", fontScale, ", converter=");
        sb.append(converter);
        sb.append(")");
        return sb.toString();
    }
}
