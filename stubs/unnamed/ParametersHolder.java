package unnamed;

/**
 * Stand-in for the container's definition parameters; the app's definitions take none.
 */
public final class ParametersHolder {
}
