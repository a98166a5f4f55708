package unnamed;

/**
 * Stand-in for the toolkit's annotated text, of which the bodies read the plain string.
 */
public final class AnnotatedString {
    public final String text;

    public AnnotatedString(String text) {
        this.text = text;
    }
}
