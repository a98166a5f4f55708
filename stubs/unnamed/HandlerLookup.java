package unnamed;

/**
 * Stand-in for the saved-state registry's interface: providers registered under keys, the check
 * of what can be saved and the lookup of restored values.
 */
public interface HandlerLookup {
    Registration register(String key, Producer provider);

    boolean matches(Object value);

    Object resolve(String key);
}
