package mediautil;

public final class SearchHelpers {
    // The index of the first element above `value` (at or above it when inclusive), or the length
    // when there is none.
    public static int binarySearchCeil(long[] sorted, long value, boolean inclusive) {
        // `sorted` must be ascending. For {10, 20, 20, 30} and 20: 1 inclusive, 3 exclusive; 35
        // gives 4, an empty array 0.
        int low = 0;
        int high = sorted.length;
        while (low < high) {
            // Unsigned shift keeps the midpoint right even if low + high overflows int.
            int mid = (low + high) >>> 1;
            if (sorted[mid] < value || (!inclusive && sorted[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
