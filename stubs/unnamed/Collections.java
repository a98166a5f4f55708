package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the runtime's collection builders.
 */
public final class Collections {
    private Collections() {
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /**
     * Suspending: takes count values from parent and returns the last one, or CoroutineJob.CLOSED
     * when parent ends first. A resume of its RunSuspendContinuation goes on where it waited.
     */
    public static Object runSuspend(CoroutineJob parent, int count, Continuation continuation) {
        RunSuspendContinuation frame;
        if (continuation instanceof RunSuspendContinuation && (((RunSuspendContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (RunSuspendContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new RunSuspendContinuation(continuation);
        }
        Object value = frame.result;
        switch (frame.state) {
            case 0:
                Preconditions.check(value);
                value = null;
                break;
            case 1:
                Preconditions.check(value);
                parent = frame.parent;
                count = frame.label;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (count > 0 && value != CoroutineJob.CLOSED) {
            count--;
            frame.parent = parent;
            frame.label = count;
            frame.state = 1;
            value = parent.receive(frame);
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
        }
        return value;
    }
}
