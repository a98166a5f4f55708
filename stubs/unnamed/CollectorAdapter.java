package unnamed;

/**
 * Stand-in for the flow runtime's collector wrapper: the downstream collector with its state.
 */
public final class CollectorAdapter implements ValueCollector {
    public final ValueCollector downstream;
    public final Object state;
    public final byte kind;

    public CollectorAdapter(ValueCollector downstream, Object state, byte kind) {
        this.downstream = downstream;
        this.state = state;
        this.kind = kind;
    }
}
