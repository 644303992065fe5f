/*
 * Creates an ImageReader with the given size, format and image count, and wraps it in a
 * PlainReaderProxy.
 */
package helpers;

import android.media.ImageReader;

import camera.PlainReaderProxy;

public final class ReaderFactory {
    public static PlainReaderProxy create(int width, int height, int format, int maxImages) {
        return new PlainReaderProxy(ImageReader.newInstance(width, height, format, maxImages));
    }
}
