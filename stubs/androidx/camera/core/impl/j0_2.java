package androidx.camera.core.impl;

import java.util.Map;

/** Stand-in for the camera library's internal type of this name, which no registry serves. An image-capture config: its input format and its options. */
public class j0_2 {
    public static final String e = "bufferFormat";
    public static final String g = "readerProvider";
    public final int inputFormat;
    public final Map options;

    public j0_2(int inputFormat, Map options) {
        this.inputFormat = inputFormat;
        this.options = options;
    }

    public Object v0(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    public int E() {
        return inputFormat;
    }
}
