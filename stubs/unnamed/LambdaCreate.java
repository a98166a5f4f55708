package unnamed;

/**
 * Stand-in for the create that Kotlin's suspend lambda classes declare: a fresh instance for a new
 * run with completion (of type C), taking value as its receiver or argument.
 */
public interface LambdaCreate<C> {
    kotlin.coroutines.Continuation<Object> create(C completion, Object value);
}
