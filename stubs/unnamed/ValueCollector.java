package unnamed;

/**
 * Stand-in for the flow runtime's collector type.
 */
public interface ValueCollector {
}
