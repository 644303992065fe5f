package processing;

/** An edge that carries a surface from its producer to the one consumer linked to it. */
public final class SurfaceEdge {
    public final StreamSpec streamSpec;
    public final boolean hasCameraTransform;
    public final SettableSurface settableSurface;
    /**
     * Set once a consumer is linked, since the edge carries its surface to a single consumer.
     */
    public boolean consumerLinked;
    public boolean closed;

    public SurfaceEdge(StreamSpec streamSpec, boolean hasCameraTransform, SettableSurface settableSurface) {
        this.streamSpec = streamSpec;
        this.hasCameraTransform = hasCameraTransform;
        this.settableSurface = settableSurface;
    }

    /**
     * Throws IllegalStateException once `closed` has been set.
     */
    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
