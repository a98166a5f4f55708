package unnamed;

/**
 * Stand-in for the state runtime's read observer: told of each state read in a snapshot.
 */
public interface ReadObserver {
    void onRead(Object state);
}
