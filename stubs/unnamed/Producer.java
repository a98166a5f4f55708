package unnamed;

/**
 * Stand-in name for Kotlin's zero-argument function type, the one the files implement and call.
 */
public interface Producer extends kotlin.jvm.functions.Function0<Object> {
}
