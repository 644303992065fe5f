/*
 * Turns a surface, once it arrives, into a SurfaceOutput that pairs it with the format and the two
 * input descriptions fixed at construction. As an AsyncFunction, it returns a future that is
 * already complete and holds the new SurfaceOutput.
 */
package processing;

import android.view.Surface;

import camera.InputSurfaceInfo;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Turns an edge's surface, once it arrives, into the SurfaceOutput of that edge. */
public final class SurfaceOutputFactory implements AsyncFunction {
    public final SurfaceEdge edge;
    public final SettableSurface settableSurface;
    public final int format;
    public final InputSurfaceInfo primaryInfo;
    public final InputSurfaceInfo secondaryInfo;

    public SurfaceOutputFactory(SurfaceEdge edge, SettableSurface settableSurface, int format, InputSurfaceInfo primaryInfo, InputSurfaceInfo secondaryInfo) {
        this.edge = edge;
        this.settableSurface = settableSurface;
        this.format = format;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }

    @Override
    public ListenableFuture apply(Object surface) {
        // The input must be an android.view.Surface; any other value fails the cast with
        // ClassCastException before a future is made.
        return Futures.immediateFuture(new SurfaceOutput((Surface) surface, format, primaryInfo, secondaryInfo));
    }
}
