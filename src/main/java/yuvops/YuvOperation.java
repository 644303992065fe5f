/*
 * Carries a single immutable int tag and nothing else.
 */
package yuvops;

public final class YuvOperation {
    public final int tag;

    public YuvOperation(int tag) {
        this.tag = tag;
    }
}
