package unnamed;

/**
 * Stand-in name for Kotlin's two-argument function type as the short-named lambda classes
 * implement it, with f as the call. A body of (composer, changed) runs as a composable lambda
 * through invoke, and the container runs definition bodies of (scope, parameters) through f.
 */
public interface uh0 extends SuspendFunction2 {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
