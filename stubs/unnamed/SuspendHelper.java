package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the I/O runtime's channel-to-stream copy, as a suspending function over
 * WriteContinuation.
 */
public final class SuspendHelper {
    private SuspendHelper() {
    }

    /**
     * Writes the byte arrays scope sends into output until length bytes are written (the last
     * array is cut there) or scope ends; returns the count written. A resume of its
     * WriteContinuation goes on where it waited.
     */
    public static Object write(CoroutineJob scope, OutputStream output, long length, Continuation continuation) {
        WriteContinuation frame;
        if (continuation instanceof WriteContinuation && (((WriteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (WriteContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new WriteContinuation(continuation);
        }
        Object value = frame.result;
        long offset = 0;
        switch (frame.label) {
            case 0:
                Preconditions.check(value);
                break;
            case 1:
                Preconditions.check(value);
                scope = frame.scope;
                output = frame.output;
                length = frame.length;
                offset = frame.offset;
                if (value == CoroutineJob.CLOSED) {
                    return offset;
                }
                offset += put(output, (byte[]) value, length - offset);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (offset < length) {
            frame.scope = scope;
            frame.output = output;
            frame.length = length;
            frame.offset = offset;
            frame.label = 1;
            value = scope.receive(frame);
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
            if (value == CoroutineJob.CLOSED) {
                break;
            }
            offset += put(output, (byte[]) value, length - offset);
        }
        return offset;
    }

    /** Writes at most room bytes of bytes; an IOException leaves unchecked, as from Kotlin. */
    private static int put(OutputStream output, byte[] bytes, long room) {
        int count = (int) Math.min(bytes.length, room);
        try {
            output.write(bytes, 0, count);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
