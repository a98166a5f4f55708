/*
 * Wraps one mutable value that starts as false, and exposes it both as a boolean and through the
 * generic StateSource get and set.
 */
package unnamed;

public final class BooleanStateHolder implements StateSource {
    public final MutableValue enabled = StateFactory.mutableOf(Boolean.FALSE);

    public final boolean isEnabled() {
        return (boolean)enabled.getValue();
    }

    @Override
    public final Object getValue() {
        return enabled.getValue();
    }

    @Override
    public final void setValue(Object value) {
        enabled.setValue(value);
    }
}
