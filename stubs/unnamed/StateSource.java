package unnamed;

/**
 * Stand-in for the composition runtime's mutable state: a value the screen reads and writes.
 */
public interface StateSource extends StateValue, ReadableState {
    @Override
    Object getValue();

    void setValue(Object value);
}
