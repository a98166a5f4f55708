package unnamed;

/**
 * Stand-in for the base that the encoded values builder and the subscription managers share;
 * each subclass overrides the members of its kind.
 */
public abstract class SharedBase {
    public void appendAll(String name, Iterable values) {
        throw new UnsupportedOperationException();
    }

    public ReadObserver observerFor(ChannelKey key) {
        throw new UnsupportedOperationException();
    }

    /** Called before a block runs under key. */
    public void beginWatch(ChannelKey key) {
    }

    /** Called after the block ran. */
    public void endWatch() {
    }
}
