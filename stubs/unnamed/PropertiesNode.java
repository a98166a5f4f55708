package unnamed;

/**
 * Stand-in for the toolkit's semantics modifier node: sets its properties on the receiver.
 */
public interface PropertiesNode {
    void onMeasure(PropertyReceiver receiver);
}
