/*
 * Maps numbers through a ChartScale: mode 0 clamps the input to the scale's min..max before the
 * forward map, and any other mode applies the inverse map and then clamps its result.
 */
package unnamed;

public final class RangeMapper extends AbstractMapper implements ValueFunction {
    public final byte mode;

    public final ChartScale scale;

    public RangeMapper(ChartScale chartScale, byte b) {
        this.mode = b;
        this.scale = chartScale;
    }

    @Override // unnamed.ValueFunction
    public final Object apply(Object t) {
        ChartScale scale = this.scale;
        return this.mode != 0 ? MathUtils.clampDouble(scale.inverse.map(((Number) t).doubleValue()), scale.min, scale.max) : scale.forward.map(MathUtils.clampDouble(((Number) t).doubleValue(), scale.min, scale.max));
    }
}
