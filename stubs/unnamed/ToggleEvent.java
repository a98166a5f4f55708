package unnamed;

/**
 * Stand-in for the toolkit's focus state: whether a field is focused.
 */
public final class ToggleEvent {
    private final boolean on;

    public ToggleEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
