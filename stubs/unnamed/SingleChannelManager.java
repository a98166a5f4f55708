package unnamed;

/**
 * Stand-in for the state runtime's subscription manager of one channel: the first state read
 * under it is subscriber; once there are more, extraSubscribers holds them all.
 */
public final class SingleChannelManager extends SharedBase {
    public ChannelKey channel;
    public Object subscriber;
    public HashedSet extraSubscribers;

    @Override
    public ReadObserver observerFor(ChannelKey key) {
        return state -> {
            if (subscriber == null || subscriber.equals(state)) {
                subscriber = state;
                return;
            }
            if (extraSubscribers == null) {
                extraSubscribers = new HashedSet();
                extraSubscribers.add(subscriber);
            }
            extraSubscribers.add(state);
        };
    }

    @Override
    public void beginWatch(ChannelKey key) {
        channel = key;
    }

    public void clear() {
        channel = null;
        subscriber = null;
        extraSubscribers = null;
    }
}
