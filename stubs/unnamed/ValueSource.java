package unnamed;

/**
 * Stand-in for a holder whose value is read with value().
 */
public interface ValueSource {
    Object value();
}
