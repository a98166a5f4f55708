package unnamed;

/**
 * Stand-in for the gesture runtime's internal pointer event: the changes by pointer id with the
 * input they came from.
 */
public final class TaggedPair {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TaggedPair(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
