package unnamed;

/**
 * Stand-in for an element that the bodies append to a list's text by its toString.
 */
public class e81 {
}
