package unnamed;

/**
 * Stand-in for the toolkit's density: converts between dp, sp and pixels. Sizes pack the width
 * float bits into the high 32 bits and the height into the low 32.
 */
public interface Density {
    float getDensity();

    float getFontScale();

    /** Dp as a packed sp text unit. */
    long toSp(float dp);

    /** A packed sp text unit as dp. */
    float toPx(long sp);

    /** A pixel size as a dp size; the unspecified size stays unspecified. */
    default long toDpSize(long size) {
        if (size == 0x7fc000007fc00000L) {
            return size;
        }
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        return Vectors.pack(width / getDensity(), height / getDensity());
    }
}
