package unnamed;

/**
 * Stand-in name for the callback a value node carries: a one-argument function.
 */
public interface NodeCallback extends SuspendFunction1 {
}
