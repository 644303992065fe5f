package content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Names a file by a content Uri under the given authority. */
public final class FileUriProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // The path is the file's absolute path, so the Uri names where the file lies on disk.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
