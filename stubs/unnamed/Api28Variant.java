package unnamed;

/**
 * Stand-in for the platform variant a default TaggedHolder holds on API 28 and later.
 */
public final class Api28Variant {
    public final byte kind;

    public Api28Variant(byte kind) {
        this.kind = kind;
    }
}
