package unnamed;

/**
 * Stand-in for the runtime's state store that StateHolder owns; nothing reads from it here.
 */
public final class StateStore {
}
