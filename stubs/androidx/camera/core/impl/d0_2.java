package androidx.camera.core.impl;

import com.google.common.util.concurrent.SettableFuture;

/** Stand-in for the camera library's internal type of this name, which no registry serves. A deferrable surface: `a()` closes it and completes its termination future `e`. */
public abstract class d0_2 {
    public final SettableFuture e = SettableFuture.create();

    public void a() {
        e.set(null);
    }
}
