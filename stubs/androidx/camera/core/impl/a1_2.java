package androidx.camera.core.impl;

/** Stand-in for the camera library's internal type of this name, which no registry serves. */
public final class a1_2 {
    // The option under which a config carries its option unpacker.
    public static final String n0 = "optionUnpacker";
}
