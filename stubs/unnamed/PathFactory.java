package unnamed;

/**
 * Stand-in for the toolkit's path constructor.
 */
public final class PathFactory {
    private PathFactory() {
    }

    public static PathBuilder create() {
        return new PathBuilder();
    }
}
