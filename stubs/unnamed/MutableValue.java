package unnamed;

import java.util.Objects;

/**
 * Stand-in for the composition runtime's state object. A write of a different value calls
 * onChange, where the composition stand-in runs its content again.
 */
public class MutableValue implements StateSource {
    /** Called after a state value changed. */
    public static volatile Runnable onChange;

    private volatile Object value;

    public MutableValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        Runnable listener = onChange;
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
