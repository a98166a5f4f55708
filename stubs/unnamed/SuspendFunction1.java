package unnamed;

/**
 * Stand-in name for Kotlin's one-argument function type, the one the files implement and call.
 */
public interface SuspendFunction1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
