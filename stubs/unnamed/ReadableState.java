package unnamed;

/**
 * Stand-in name for a readable state, as the action handlers read it.
 */
public interface ReadableState {
    Object getValue();
}
