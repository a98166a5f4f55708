package unnamed;

/**
 * Stand-in for the runtime's state created with a write policy.
 */
public final class ObservableValue extends MutableValue {
    public ObservableValue(Object value, ValuePolicies policy) {
        super(value);
    }
}
