package unnamed;

/**
 * Stand-in for the toolkit's RGB colour space transfer functions: forward maps an encoded
 * component to linear, inverse back, within min..max.
 */
public final class ChartScale {
    /** One transfer function. */
    public interface Curve {
        double map(double x);
    }

    public final double min;
    public final double max;
    public final Curve forward;
    public final Curve inverse;

    public ChartScale(double min, double max, Curve forward, Curve inverse) {
        this.min = min;
        this.max = max;
        this.forward = forward;
        this.inverse = inverse;
    }
}
