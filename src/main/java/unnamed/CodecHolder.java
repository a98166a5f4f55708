package unnamed;

/**
 * Creates one shared CodecAdapter when the class loads and exposes it as DEFAULT.
 */
public abstract class CodecHolder {
    public static final CodecAdapter DEFAULT;

    static {
        Codec codec = new Codec((byte)7);
        CodecAdapter adapter = new CodecAdapter(codec, (byte)0);
        DEFAULT = adapter;
    }
}
