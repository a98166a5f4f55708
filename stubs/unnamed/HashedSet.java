package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for the collection library's scatter set, in its layout: element i is present when
 * byte i of metadata (eight a word, low byte first) is below 0x80; 0x80 is an empty slot and
 * 0xFF, after the last slot, ends the table. This stand-in fills slots in order.
 */
public final class HashedSet {
    public Object[] elements;
    public long[] metadata;
    private int size;

    public HashedSet() {
        resize(7);
    }

    public void add(Object element) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(elements[i], element)) {
                return;
            }
        }
        if (size == elements.length) {
            resize(size * 2 + 1);
        }
        elements[size] = element;
        setByte(size, Objects.hashCode(element) & 0x7F);
        size++;
    }

    /** capacity is one less than a multiple of 8. */
    private void resize(int capacity) {
        elements = elements == null ? new Object[capacity] : Arrays.copyOf(elements, capacity);
        metadata = new long[(capacity + 1) / 8 + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        for (int i = 0; i < size; i++) {
            setByte(i, Objects.hashCode(elements[i]) & 0x7F);
        }
        setByte(capacity, 0xFF);
    }

    private void setByte(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | (value << shift);
    }
}
