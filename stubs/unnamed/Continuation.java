package unnamed;

/**
 * Stand-in name for Kotlin's Continuation, so hand-written state machines and real suspend
 * functions resume each other.
 */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
