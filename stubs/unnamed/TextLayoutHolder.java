package unnamed;

/**
 * Stand-in for a text field's state: whether it is focused, its input session while one is open,
 * its current layout and what that was laid out from.
 */
public final class TextLayoutHolder {
    public final MutableValue state = new MutableValue(Boolean.FALSE);
    public Repository session;
    public TextLayoutResult layout;
    public TextSource source;

    public boolean isChecked() {
        return (Boolean) state.getValue();
    }

    public TextLayoutResult currentLayout() {
        return layout;
    }
}
