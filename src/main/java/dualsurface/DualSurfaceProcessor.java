package dualsurface;

import java.util.ArrayList;
import java.util.List;

import processing.SurfaceOutput;

/** Stands in for the GL renderer that draws two cameras on one output: it keeps the outputs it is given. */
public final class DualSurfaceProcessor {
    public final List outputs = new ArrayList();

    /**
     * Keeps outputs in arrival order; the same output given twice is kept twice.
     */
    public void onOutputSurface(SurfaceOutput output) {
        outputs.add(output);
    }
}
