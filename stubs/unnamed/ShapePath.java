package unnamed;

/**
 * Stand-in for the toolkit's path type; PathBuilder is the one kind.
 */
public interface ShapePath {
}
