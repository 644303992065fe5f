/*
 * Inputs fixed at construction: size, input and output formats, the metadata flag and two edges;
 * the surfaces and capture callbacks start null and are filled in afterwards.
 */
package imagecapture;

import android.util.Size;

import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.o_2;

import processing.Edge;

import java.util.List;

/** What the capture node is set up with, and the surfaces and callbacks it makes. */
public final class CaptureNodeInput {
    public final Size size;
    public final int inputFormat;
    public final List outputFormats;
    public final boolean withoutMetadata;
    public final Edge requestEdge;
    public final Edge errorEdge;
    /**
     * Mutable and null until assigned; this field and the four after it are the only ones that
     * change after construction.
     */
    public d0_2 surface;
    public d0_2 secondarySurface;
    public d0_2 postviewSurface;
    public o_2 cameraCaptureCallback;
    public o_2 secondaryCaptureCallback;

    public CaptureNodeInput(Size size, int inputFormat, List outputFormats, boolean withoutMetadata, Edge requestEdge, Edge errorEdge) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.withoutMetadata = withoutMetadata;
        this.requestEdge = requestEdge;
        this.errorEdge = errorEdge;
    }
}
