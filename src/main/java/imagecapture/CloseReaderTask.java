package imagecapture;

import camera.SafeCloseReaderProxy;

/**
 * Closes one reader when run; a null reader makes it a no-op.
 */
public final class CloseReaderTask implements Runnable {
    public final SafeCloseReaderProxy reader;
    public final int tag;

    public CloseReaderTask(SafeCloseReaderProxy reader, int tag) {
        this.reader = reader;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The postview surface has no reader of its own.
        if (reader != null) {
            reader.safeClose();
        }
    }
}
