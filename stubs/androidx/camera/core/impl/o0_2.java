package androidx.camera.core.impl;

import android.view.Surface;

import java.util.concurrent.Executor;

/** Stand-in for the camera library's internal type of this name, which no registry serves. An image reader. */
public interface o0_2 {
    Surface getSurface();

    // Sets the image-available listener and the executor it runs on.
    void h(Object listener, Executor executor);

    void close();
}
