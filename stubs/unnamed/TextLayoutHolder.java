package unnamed;

/**
 * Stand-in for a text field's state: whether it is focused, its input session while one is open,
 * and its current layout.
 */
public final class TextLayoutHolder {
    public final MutableValue state = new MutableValue(Boolean.FALSE);
    public Repository session;
    public TextLayoutResult layout;

    public boolean isChecked() {
        return (Boolean) state.getValue();
    }

    public TextLayoutResult currentLayout() {
        return layout;
    }
}
