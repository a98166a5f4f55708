package unnamed;

/**
 * Stand-in for a merged runtime helper: a lambda object that keeps its variant number, and the
 * conversion of a text into the state a remembered text field starts from.
 */
public final class Codec {
    public final byte variant;

    public Codec(byte variant) {
        this.variant = variant;
    }

    /** A new state holding text. */
    public static Object convert(String text) {
        return new MutableValue(text);
    }
}
