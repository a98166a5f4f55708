package unnamed;

/**
 * Stand-in for the flow runtime's upstream flow type.
 */
public interface FlowSource {
}
