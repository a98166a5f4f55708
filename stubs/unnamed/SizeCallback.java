package unnamed;

/**
 * Stand-in name for the callback told a node's new dp size: a one-argument function.
 */
public interface SizeCallback extends SuspendFunction1 {
}
