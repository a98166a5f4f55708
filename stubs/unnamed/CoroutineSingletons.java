package unnamed;

/**
 * Stand-in name for Kotlin's coroutine markers; COROUTINE_SUSPENDED is Kotlin's own object.
 */
public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
