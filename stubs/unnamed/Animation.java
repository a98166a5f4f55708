package unnamed;

/**
 * Stand-in for the toolkit's platform magnifier: shown centred on a packed position.
 */
public interface Animation {
    /** Shows it at position; center and zoom are what the platform would also take. */
    void update(long position, long center, float zoom);
}
