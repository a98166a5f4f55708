package unnamed;

/**
 * Stand-in for the create that Kotlin's suspend lambda classes declare: a fresh instance for a new
 * run with completion, taking value as its receiver or argument.
 */
public interface SuspendBody {
    Continuation create(Continuation completion, Object value);
}
