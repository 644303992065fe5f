package processing;

import android.view.Surface;

import camera.InputSurfaceInfo;

/** A surface to render to, with its format and the two inputs drawn on it. */
public final class SurfaceOutput {
    public final Surface surface;
    public final int format;
    public final InputSurfaceInfo primaryInfo;
    public final InputSurfaceInfo secondaryInfo;

    /**
     * Stores the arguments as given, without checks, so null inputs pass through unchanged.
     */
    public SurfaceOutput(Surface surface, int format, InputSurfaceInfo primaryInfo, InputSurfaceInfo secondaryInfo) {
        this.surface = surface;
        this.format = format;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }
}
