/*
 * Builds the message from source, optional target and reason, such as "a -> b: denied", or "a:
 * denied" with no target.
 */
package files;

import java.io.File;
import java.io.IOException;

public class FileAccessException extends IOException {
    public FileAccessException(File source, File target, String reason) {
        super(source + (target != null ? " -> " + target : "") + ": " + reason);
    }
}
