package unnamed;

/**
 * Stand-in for a value computed on demand (Kotlin's Lazy, the runtime's derived state).
 */
public interface LazyValue {
    Object getValue();
}
