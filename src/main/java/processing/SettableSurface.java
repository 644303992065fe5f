package processing;

import com.google.common.util.concurrent.ListenableFuture;

/** A surface that arrives later, through its future. */
public final class SettableSurface {
    private final ListenableFuture surfaceFuture;

    public SettableSurface(ListenableFuture surfaceFuture) {
        this.surfaceFuture = surfaceFuture;
    }

    /**
     * Always the future given at construction, so every caller sees one result.
     */
    public ListenableFuture getSurfaceFuture() {
        return surfaceFuture;
    }
}
