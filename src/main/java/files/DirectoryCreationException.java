/*
 * A FileAccessException subtype with the same message, which callers can catch on its own.
 */
package files;

import java.io.File;

public final class DirectoryCreationException extends FileAccessException {
    public DirectoryCreationException(File source, File target, String reason) {
        super(source, target, reason);
    }
}
