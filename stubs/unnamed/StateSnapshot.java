package unnamed;

/**
 * Stand-in for the state runtime's snapshot: each thread reads in its current one, and a nested
 * one tells its read observer (and its parent's) of each read.
 */
public final class StateSnapshot {
    static final ThreadLocal<StateSnapshot> CURRENT = new ThreadLocal<>();
    static final StateSnapshot GLOBAL = new StateSnapshot(null);

    public final ReadObserver readObserver;
    public boolean disposed;

    private StateSnapshot(ReadObserver readObserver) {
        this.readObserver = readObserver;
    }

    public StateSnapshot takeNested(ReadObserver observer) {
        ReadObserver parent = readObserver;
        return new StateSnapshot(parent == null ? observer : state -> {
            observer.onRead(state);
            parent.onRead(state);
        });
    }

    /** Makes this the thread's current snapshot; returns the one it replaces. */
    public StateSnapshot enter() {
        StateSnapshot previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    public static void restore(StateSnapshot previous) {
        CURRENT.set(previous);
    }

    public void dispose() {
        disposed = true;
    }
}
