package unnamed;

/**
 * Stand-in name for Kotlin's three-argument function type.
 */
public interface SuspendFunction3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
