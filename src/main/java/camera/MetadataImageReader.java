/*
 * Wraps a plain reader made by ReaderFactory and forwards surface, listener and close calls to it,
 * while keeping one capture callback object of its own alongside.
 */
package camera;

import android.view.Surface;

import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.o_2;

import helpers.ReaderFactory;

import java.util.concurrent.Executor;

/** A reader with its own capture callback, which receives the capture results for its images. */
public final class MetadataImageReader implements o0_2 {
    public final PlainReaderProxy reader;
    /**
     * A fresh base capture callback, made once per reader and never replaced.
     */
    public final o_2 captureCallback = new o_2();

    public MetadataImageReader(int width, int height, int format, int maxImages) {
        // ImageReader.newInstance runs here, so a bad size, format or image count throws from this
        // constructor.
        reader = ReaderFactory.create(width, height, format, maxImages);
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void h(Object listener, Executor executor) {
        reader.h(listener, executor);
    }

    @Override
    public void close() {
        reader.close();
    }
}
