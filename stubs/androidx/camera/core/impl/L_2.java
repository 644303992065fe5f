package androidx.camera.core.impl;

/** Stand-in for the camera library's internal type of this name, which no registry serves. A camera. */
public class L_2 {
}
