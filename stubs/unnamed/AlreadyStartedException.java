package unnamed;

/**
 * Stand-in for the dependency container's error on a second start in one process.
 */
public final class AlreadyStartedException extends Exception {
    public AlreadyStartedException(String message) {
        super(message);
    }
}
