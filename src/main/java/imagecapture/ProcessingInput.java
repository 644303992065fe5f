/*
 * Carries what processing is set up with: the image and request edges, the input format and the
 * output formats, all fixed at construction.
 */
package imagecapture;

import processing.Edge;

import java.util.List;

public final class ProcessingInput {
    public final Edge imageEdge;
    public final Edge requestEdge;
    public final int inputFormat;
    public final List outputFormats;

    public ProcessingInput(Edge imageEdge, Edge requestEdge, int inputFormat, List outputFormats) {
        this.imageEdge = imageEdge;
        this.requestEdge = requestEdge;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
    }
}
