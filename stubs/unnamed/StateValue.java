package unnamed;

/**
 * Stand-in for the composition runtime's read-only state: a value the screen reads.
 */
public interface StateValue {
    Object getValue();
}
