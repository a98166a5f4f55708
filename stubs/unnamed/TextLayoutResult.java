package unnamed;

/**
 * Stand-in for a text field's laid out text.
 */
public class TextLayoutResult {
    public ParagraphLayout metrics;

    /** A position in the field as a position in the text; the stand-in has no decoration around it. */
    public long getPosition(long position) {
        return position;
    }
}
