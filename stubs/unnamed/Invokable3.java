package unnamed;

/**
 * Stand-in name for Kotlin's three-argument function type, as the coroutine bodies implement it.
 */
public interface Invokable3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
