package unnamed;

/**
 * Stand-in name for Kotlin's one-argument function type, as the animation actions implement it.
 */
public interface UnaryFunction extends SuspendFunction1 {
}
