/*
 * Pairs a CaptureNodeHolder with an int tag; both fields are final and set once.
 */
package tasks;

import cameraimpl.CaptureNodeHolder;

public final class TaggedListener {
    public final CaptureNodeHolder node;
    public final int tag;

    public TaggedListener(CaptureNodeHolder node, int tag) {
        this.node = node;
        this.tag = tag;
    }
}
