package unnamed;

/**
 * Stand-in for the toolkit's Shape of a surface's outline. Views here are drawn plain, so a shape
 * changes nothing.
 */
public interface OutlineShape {
}
