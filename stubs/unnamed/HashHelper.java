package unnamed;

/**
 * Stand-in for the Kotlin data-class hash step for a String field.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** Adds value's hash to hash, then multiplies by factor. */
    public static int hashString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
