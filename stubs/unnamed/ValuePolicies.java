package unnamed;

/**
 * Stand-in for the runtime's state write policies; DEFAULT counts a write of an equal value as
 * no change.
 */
public enum ValuePolicies {
    DEFAULT
}
