package unnamed;

/**
 * A one-argument callback that returns a value.
 */
public interface ValueFunction {
    Object apply(Object value);
}
