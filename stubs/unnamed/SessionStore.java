package unnamed;

/**
 * Stand-in for the text field's offset mapping, passed along with its session.
 */
public class SessionStore {
}
