/*
 * Returns size minus one, so an empty list gives -1.
 */
package listutil;

import java.util.List;

public final class ListIndices {
    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
