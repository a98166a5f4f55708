package unnamed;

/**
 * Stand-in for the runtime's small numeric helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    /** A text unit of the given kind holding value. */
    public static long pack(float value, long kind) {
        return kind | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    /**
     * Runs block for node. The reads it makes are not tracked: when what it read changes, the node
     * is told again through its restart.
     */
    public static void observeReads(NodeBase node, Producer block) {
        block.invoke();
    }

    /**
     * Suspending: waits until delegate is completed and returns its value. A resume of its
     * FlowContinuation goes on where it waited.
     */
    public static Object resumeFlow(ContinuationDelegate delegate, Continuation continuation) {
        FlowContinuation frame;
        if (continuation instanceof FlowContinuation && (((FlowContinuation) continuation).resultFlags & Integer.MIN_VALUE) != 0) {
            frame = (FlowContinuation) continuation;
            frame.resultFlags -= Integer.MIN_VALUE;
        } else {
            frame = new FlowContinuation(continuation);
        }
        switch (frame.resultFlags) {
            case 0:
                Preconditions.check(frame.result);
                frame.delegate = delegate;
                frame.resultFlags = 1;
                if (delegate.join(frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                Preconditions.check(frame.result);
                delegate = frame.delegate;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return delegate.getValue();
    }

    /** Stand-in for rememberSaveable: what init gives on first composition, remembered here. */
    public static Object rememberState(Object[] inputs, Producer init, Composer composer, int changed) {
        Object value = composer.rememberedValue();
        if (value == SlotMarkers.EMPTY) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
