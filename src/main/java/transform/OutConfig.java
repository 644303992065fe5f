/*
 * Immutable per-output settings for crop, rotation, mirroring and format, stored without checks; a
 * null crop rectangle is kept as given, as one test config does.
 */
package transform;

import android.graphics.Rect;

public final class OutConfig {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final int format;

    public OutConfig(Rect cropRect, int rotationDegrees, boolean mirroring, int format) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.format = format;
    }
}
