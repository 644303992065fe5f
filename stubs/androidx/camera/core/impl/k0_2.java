package androidx.camera.core.impl;

/** Stand-in for the camera library's internal type of this name, which no registry serves. */
public final class k0_2 {
    // The option under which the configured image format is kept.
    public static final String U = "imageFormat";
}
