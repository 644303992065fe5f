/*
 * Holds only an int tag, set once at construction.
 */
package jpegops;

public final class JpegOperation {
    public final int tag;

    public JpegOperation(int tag) {
        this.tag = tag;
    }
}
