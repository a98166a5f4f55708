package unnamed;

/**
 * Stand-in name for the toolkit's remembered composable lambdas (ComposableLambdas).
 */
public final class Lambdas {
    private Lambdas() {
    }

    public static RenderLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdas.lambdaOf(key, block, composer);
    }
}
