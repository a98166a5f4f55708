package unnamed;

/**
 * Stand-in for a one-argument predicate: test returns a Boolean.
 */
public interface Matcher {
    Object test(Object value);
}
