/*
 * Holds a reader whose close is reached through safeClose, which calls it directly.
 */
package camera;

import androidx.camera.core.impl.o0_2;

public final class SafeCloseReaderProxy {
    public final o0_2 reader;

    public SafeCloseReaderProxy(o0_2 reader) {
        this.reader = reader;
    }

    public void safeClose() {
        reader.close();
    }
}
