package unnamed;

/**
 * Stand-in for the collection library's binary search over the first size entries of a sorted
 * array.
 */
public final class SortedSearch {
    private SortedSearch() {
    }

    /** The value's index, or the complement of the index where it would go. */
    public static int binarySearch(long[] array, int size, long value) {
        return java.util.Arrays.binarySearch(array, 0, size, value);
    }
}
