/*
 * Holds a capture node and an int tag, both fixed at construction; it defines no methods.
 */
package imagecapture;

import cameraimpl.CaptureNodeHolder;

public final class NodeCallback {
    public final CaptureNodeHolder node;
    public final int tag;

    public NodeCallback(CaptureNodeHolder node, int tag) {
        this.node = node;
        this.tag = tag;
    }
}
