package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the camera library's internal type of this name, which no registry serves. A capture-config builder that an option unpacker fills. */
public class U_2 {
    public final Map options = new HashMap();

    public Map e() {
        return Collections.unmodifiableMap(new HashMap(options));
    }
}
