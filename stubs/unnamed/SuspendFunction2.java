package unnamed;

/**
 * Stand-in name for Kotlin's two-argument function type; composable lambdas take (composer, changed).
 */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
