package unnamed;

/**
 * Stand-in for the animation runtime's per-component float animations.
 */
public interface CurveLookup {
    FloatCurve get(int index);
}
