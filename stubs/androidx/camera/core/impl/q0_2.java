package androidx.camera.core.impl;

/** Stand-in for the camera library's internal type of this name, which no registry serves. A registry the host hands the plugin. */
public class q0_2 {
}
