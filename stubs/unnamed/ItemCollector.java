package unnamed;

/**
 * Stand-in for the flow runtime's collector: takes the values a flow hands on.
 */
public interface ItemCollector {
    void emit(Object value);
}
