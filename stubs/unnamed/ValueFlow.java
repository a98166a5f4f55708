package unnamed;

/**
 * Stand-in for the flow runtime's flow as an operator sees it: collection through a collector
 * and the flow it reads from.
 */
public interface ValueFlow {
    Object fetch(ValueCollector collector, ResumeCallback continuation);

    FlowSource getSource();
}
