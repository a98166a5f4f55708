package unnamed;

/**
 * Stand-in for the flow runtime's collect, as a suspending function over CollectContinuation.
 */
public final class SuspendFunctions {
    private SuspendFunctions() {
    }

    /**
     * Hands first and second (those not null), then each value scope sends, to flow until scope
     * ends. A resume of its CollectContinuation goes on where it waited.
     */
    public static Object collect(CoroutineJob scope, ItemCollector flow, Object first, Object second, Continuation continuation) {
        CollectContinuation frame;
        if (continuation instanceof CollectContinuation && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(continuation);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                Preconditions.check(value);
                if (first != null) {
                    flow.emit(first);
                }
                if (second != null) {
                    flow.emit(second);
                }
                break;
            case 1:
                Preconditions.check(value);
                scope = frame.scope;
                flow = frame.flow;
                if (value == CoroutineJob.CLOSED) {
                    return EmptyResult.INSTANCE;
                }
                flow.emit(value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            frame.scope = scope;
            frame.flow = flow;
            frame.label = 1;
            value = scope.receive(frame);
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
            if (value == CoroutineJob.CLOSED) {
                return EmptyResult.INSTANCE;
            }
            flow.emit(value);
        }
    }
}
