/*
 * Either forwards surface, listener and close calls to a wrapped reader, or, as a future callback,
 * hands a resolved surface output to the handler's primary processor and logs a failed future.
 */
package callbacks;

import android.util.Log;
import android.view.Surface;

import androidx.camera.core.impl.o0_2;

import camera.PlainReaderProxy;

import com.google.common.util.concurrent.FutureCallback;

import dualsurface.DualSurfaceProcessor;

import java.util.concurrent.Executor;

import processing.SurfaceEdge;
import processing.SurfaceOutput;
import share.ShareHandler;

/**
 * Two roles: built over a reader, it is that reader; built with a handler and an edge, it hands
 * the edge's surface output to the handler's processor.
 */
public final class DispatchCallback implements o0_2, FutureCallback {
    /**
     * Set only by the one-argument constructor; getSurface, h and close all delegate to it.
     */
    public final PlainReaderProxy reader;
    /**
     * Zero in the reader role, otherwise the caller's value; nothing here reads it.
     */
    public final int tag;
    /**
     * onSuccess casts this handler's primary to DualSurfaceProcessor, so in the handler role the
     * primary must be one.
     */
    public final ShareHandler handler;
    public final SurfaceEdge edge;

    public DispatchCallback(PlainReaderProxy reader) {
        this.reader = reader;
        this.tag = 0;
        this.handler = null;
        this.edge = null;
    }

    public DispatchCallback(int tag, ShareHandler handler, SurfaceEdge edge) {
        this.reader = null;
        this.tag = tag;
        this.handler = handler;
        this.edge = edge;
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

    /**
     * The future's value must be a SurfaceOutput; the processor adds it to its list of outputs.
     */
    @Override
    public void onSuccess(Object output) {
        ((DualSurfaceProcessor) handler.primary).onOutputSurface((SurfaceOutput) output);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed surface future is only logged, so no output reaches the processor.
        Log.e("DispatchCallback", "Failed to get the surface of the output edge.", throwable);
    }
}
