package unnamed;

/**
 * Stand-in for the platform variant a default TaggedHolder holds below API 28.
 */
public final class LegacyVariant {
    public final byte kind;

    public LegacyVariant(byte kind) {
        this.kind = kind;
    }
}
