package helpers;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    // A failure to close is added to `cause` when there is one, so the original error is kept.
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        // Only IOException is caught; other failures from close escape even when `cause` is set.
        try {
            closeable.close();
        } catch (IOException e) {
            if (cause == null) {
                throw e;
            }
            cause.addSuppressed(e);
        }
    }
}
