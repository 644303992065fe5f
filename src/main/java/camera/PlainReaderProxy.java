package camera;

import android.media.ImageReader;
import android.view.Surface;

import androidx.camera.core.impl.o0_2;

import java.util.concurrent.Executor;

/** An ImageReader as the camera code uses it; the listener and its executor are kept. */
public final class PlainReaderProxy implements o0_2 {
    public final ImageReader reader;
    public Object listener;
    public Executor executor;

    public PlainReaderProxy(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    /**
     * Only records the pair; each call replaces both the earlier listener and executor.
     */
    @Override
    public void h(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * Closes the ImageReader itself, which also releases its surface.
     */
    @Override
    public void close() {
        reader.close();
    }
}
