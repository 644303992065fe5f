package camera;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.L_2;

/** One input of a dual-camera output: its size, crop, rotation, and the camera whose transform applies. */
public final class InputSurfaceInfo {
    public final Size resolution;
    public final Rect cropRect;
    public final L_2 camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    /**
     * Stored as given with no checks; cropRect is the caller's Rect itself, so later changes to it
     * show here.
     */
    public InputSurfaceInfo(Size resolution, Rect cropRect, L_2 camera, int rotationDegrees, boolean mirroring) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
