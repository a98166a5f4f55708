package unnamed;

/**
 * Stand-in for the owner of a suspending position update: its corrections come from source.
 */
public class ResumableOwner {
    public final CoroutineJob source = new CoroutineJob();

    /**
     * Suspending: moves position by delta, waits for the next correction (a Long) from source and
     * returns the corrected position, or the moved one when source has ended. A resume of its
     * ResumeSavedContinuation goes on where it waited.
     */
    public final Object resumeSaved(long position, long delta, BaseContinuation continuation) {
        ResumeSavedContinuation frame;
        if (continuation instanceof ResumeSavedContinuation && (((ResumeSavedContinuation) continuation).resultFlags & Integer.MIN_VALUE) != 0) {
            frame = (ResumeSavedContinuation) continuation;
            frame.resultFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeSavedContinuation(this, continuation);
        }
        Object value = frame.result;
        switch (frame.resultFlags) {
            case 0:
                Preconditions.check(value);
                position += delta;
                frame.savedLong = position;
                frame.resultFlags = 1;
                value = source.receive(frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                Preconditions.check(value);
                position = frame.savedLong;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return value == CoroutineJob.CLOSED ? position : position + (Long) value;
    }
}
