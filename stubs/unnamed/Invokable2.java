package unnamed;

/**
 * Stand-in name for Kotlin's two-argument function type, as the coroutine bodies implement it.
 */
public interface Invokable2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
