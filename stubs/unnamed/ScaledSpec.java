package unnamed;

/**
 * Stand-in for the animation runtime's density-scaled decay spec.
 */
public final class ScaledSpec {
    public final Object defaults;
    public final ScaleFactor density;

    public ScaledSpec(Object defaults, ScaleFactor density) {
        this.defaults = defaults;
        this.density = density;
    }
}
