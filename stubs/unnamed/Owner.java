package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the composition's host view, the one the screens' views are shown in.
 */
public class Owner extends FrameLayout {
    public Owner(Context context) {
        super(context);
    }

    /**
     * Suspending: runs session, a suspending block, with this view as its receiver. The session
     * never returns, so the call ends only with its failure; a resume of its
     * SuspendingContinuation carries that failure on.
     */
    public final Object execute(Object session, BaseContinuation continuation) {
        SuspendingContinuation frame;
        if (continuation instanceof SuspendingContinuation && (((SuspendingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                Preconditions.check(frame.result);
                frame.label = 1;
                if (((Function2) session).invoke(this, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                Preconditions.check(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        throw new KotlinNothingValueException();
    }
}
