package unnamed;

/**
 * Stand-in name for the function that gives a node's source offset for a density.
 */
public interface OffsetSource extends SuspendFunction1 {
}
