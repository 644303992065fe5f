/*
 * Keeps a surface together with its size and pixel format, all set once in the constructor and
 * never changed afterwards.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.d0_2;

/** A surface that is ready at once. */
public final class ImmediateSurfaceHolder extends d0_2 {
    public final Surface surface;
    public final Size size;
    public final int format;

    public ImmediateSurfaceHolder(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
