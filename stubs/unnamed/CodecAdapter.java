package unnamed;

/**
 * Stand-in for a runtime adapter that wraps a Codec under a variant number.
 */
public final class CodecAdapter {
    public final Codec codec;
    public final byte variant;

    public CodecAdapter(Codec codec, byte variant) {
        this.codec = codec;
        this.variant = variant;
    }
}
