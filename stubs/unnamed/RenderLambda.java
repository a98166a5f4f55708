package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the toolkit's composable lambda: a body of (composer, changed), run in a restart
 * group of its own key, so that different lambdas at one place keep their slots apart.
 */
public class RenderLambda implements SuspendFunction2 {
    public final int key;
    public final boolean tracked;
    /** The body; ComposableLambdas replaces it on each pass, keeping this lambda. */
    public Object block;

    public RenderLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer target = (Composer) composer;
        target.startRestartGroup(key);
        Object result = ((Function2) block).invoke(composer, changed);
        target.endRestartGroup();
        return result;
    }
}
