package cameraimpl;

import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.j0_2;

/** Fills a capture-config builder from a config's options. */
public interface OptionUnpacker {
    /**
     * Returns nothing, so all output goes into `builder`.
     */
    void unpack(j0_2 config, U_2 builder);
}
