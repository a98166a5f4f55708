package unnamed;

/**
 * Stand-in for the toolkit's semantics property receiver.
 */
public interface PropertyReceiver {
    void set(Object key, Object value);
}
