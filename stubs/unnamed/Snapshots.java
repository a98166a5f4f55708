package unnamed;

/**
 * Stand-in for the state runtime's snapshot access.
 */
public final class Snapshots {
    private Snapshots() {
    }

    /** The thread's current snapshot, else the global one. */
    public static StateSnapshot current() {
        StateSnapshot snapshot = StateSnapshot.CURRENT.get();
        return snapshot != null ? snapshot : StateSnapshot.GLOBAL;
    }
}
