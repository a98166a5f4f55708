package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the state runtime's subscription manager of several channels: each state read
 * with the channel it was read under.
 */
public final class MultiChannelManager extends SharedBase {
    public final ArrayList entries = new ArrayList();

    @Override
    public ReadObserver observerFor(ChannelKey key) {
        return state -> entries.add(new ChannelSubscription(state, key));
    }

    /** Makes the added entries take effect; in this stand-in they do as they are added. */
    public void commit() {
    }
}
