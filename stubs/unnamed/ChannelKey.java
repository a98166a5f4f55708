package unnamed;

/**
 * Stand-in for the key of a channel whose state reads a subscription manager watches; a key
 * equals only itself.
 */
public final class ChannelKey {
}
