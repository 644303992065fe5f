/*
 * Holds only an int tag, set once; it defines no behaviour.
 */
package encodeops;

public final class EncodeOperation {
    public final int tag;

    public EncodeOperation(int tag) {
        this.tag = tag;
    }
}
