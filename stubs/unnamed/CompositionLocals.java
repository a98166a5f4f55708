package unnamed;

/**
 * Stand-in for the toolkit's composition locals: keys that Composer.consume reads.
 */
public final class CompositionLocals {
    /** The Context of the view that hosts the composition. */
    public static final Object localContext = new Object();

    private CompositionLocals() {
    }
}
