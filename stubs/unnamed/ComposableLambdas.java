package unnamed;

/**
 * Stand-in for the toolkit's remembered composable lambdas.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The lambda remembered under key, its body replaced by block; a new one on first composition. */
    public static RenderLambda composableLambda(int key, Object block, Composer composer) {
        composer.startReplaceableGroup(key);
        Object remembered = composer.rememberedValue();
        RenderLambda lambda;
        if (remembered == SlotMarkers.EMPTY) {
            lambda = new RenderLambda(key, true, block);
            composer.updateRememberedValue(lambda);
        } else {
            lambda = (RenderLambda) remembered;
            lambda.block = block;
        }
        composer.endReplaceableGroup(false);
        return lambda;
    }
}
