package unnamed;

/**
 * Stand-in name for Kotlin's one-argument function type, as the coroutine bodies implement it.
 */
public interface Invokable1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
