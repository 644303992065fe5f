/*
 * A capture callback holding a capture node and an int tag, both fixed at construction; it
 * overrides nothing of its base.
 */
package camera;

import androidx.camera.core.impl.o_2;

import cameraimpl.CaptureNodeHolder;

public final class CaptureCallbackAdapter extends o_2 {
    public final CaptureNodeHolder node;
    public final int tag;

    public CaptureCallbackAdapter(CaptureNodeHolder node, int tag) {
        this.node = node;
        this.tag = tag;
    }
}
