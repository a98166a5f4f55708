package unnamed;

/**
 * Stand-in for the toolkit's modifier node that observes state reads: told when what it read
 * changed.
 */
public interface ObservingNode {
    void restartAnimation();
}
