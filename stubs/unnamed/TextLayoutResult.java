package unnamed;

/**
 * Stand-in for a text field's laid out text.
 */
public class TextLayoutResult {
}
