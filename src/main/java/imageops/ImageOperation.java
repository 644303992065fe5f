/*
 * Holds only an int tag, set once at construction.
 */
package imageops;

public final class ImageOperation {
    public final int tag;

    public ImageOperation(int tag) {
        this.tag = tag;
    }
}
