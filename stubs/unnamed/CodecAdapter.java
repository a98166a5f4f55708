package unnamed;

/**
 * Stand-in for a runtime adapter that wraps a Codec under a variant number.
 */
public final class CodecAdapter {
    public CodecAdapter(Codec codec, byte variant) {
    }
}
