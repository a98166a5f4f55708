/*
 * Wraps a long that packs two 32-bit floats, with equality and hashing on the raw long.
 */
package unnamed;

public final class DpOffset {
    public final long value;

    public DpOffset(long value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (obj instanceof DpOffset) {
            if (this.value == ((DpOffset) obj).value) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public String toString() {
        long packed = this.value;
        // x in the high 32 bits, y in the low 32 bits
        if (packed == 9205357640488583168L) {
            // The marker value prints by name; any other value shows both halves read as floats
            // and formatted by DpFormatter.
            return "DpOffset.Unspecified";
        }
        return "(" + DpFormatter.format(Float.intBitsToFloat((int) (packed >> 32))) + ", " + DpFormatter.format(Float.intBitsToFloat((int) (packed & 4294967295L))) + ")";
    }
}
