package unnamed;

/**
 * Stand-in for several small runtime helpers merged under one name.
 */
public final class ButtonLabels {
    private ButtonLabels() {
    }

    /** A new mutable state holding value. */
    public static MutableValue newState(Object value) {
        return new MutableValue(value);
    }

    /** A new mutable state holding text. */
    public static MutableValue label(String text) {
        return new MutableValue(text);
    }
}
