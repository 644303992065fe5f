/*
 * Holds only an int tag, set once at construction.
 */
package metaops;

public final class ExifOperation {
    public final int tag;

    public ExifOperation(int tag) {
        this.tag = tag;
    }
}
