/*
 * Immutable holder for one stream's resolution, stored as given without checks.
 */
package processing;

import android.util.Size;

public final class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }
}
