package unnamed;

/**
 * Stand-in for the collection library's list of longs: size values at the start of content.
 */
public final class LongList {
    public long[] content;
    public int size;

    public LongList() {
        this(16);
    }

    public LongList(int capacity) {
        content = new long[capacity];
    }
}
