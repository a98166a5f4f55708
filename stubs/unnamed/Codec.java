package unnamed;

/**
 * Stand-in for a merged runtime helper: a lambda object made under a variant number, and the
 * conversion of a text into the state a remembered text field starts from.
 */
public final class Codec {
    public Codec(byte variant) {
    }

    /** A new state holding text. */
    public static Object convert(String text) {
        return new MutableValue(text);
    }
}
