package unnamed;

/**
 * Stand-in for the UI runtime's screen density.
 */
public interface ScaleFactor {
}
