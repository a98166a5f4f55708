package unnamed;

/**
 * Stand-in for the state runtime's subscription: a state read under a channel.
 */
public final class ChannelSubscription {
    public final Object state;
    public final ChannelKey channel;

    public ChannelSubscription(Object state, ChannelKey channel) {
        this.state = state;
        this.channel = channel;
    }
}
