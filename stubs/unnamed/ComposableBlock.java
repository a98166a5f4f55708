package unnamed;

/**
 * Stand-in name for the toolkit's composable lambda (RenderLambda) as the activities make it.
 */
public final class ComposableBlock extends RenderLambda {
    public ComposableBlock(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
