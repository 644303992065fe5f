/*
 * Holds a processing stage and an int tag, with no methods.
 */
package imagecapture;

public final class ProcessingCallback {
    public final ProcessingStage stage;
    public final int tag;

    public ProcessingCallback(ProcessingStage stage, int tag) {
        this.stage = stage;
        this.tag = tag;
    }
}
