/*
 * Writes a message to the Android log at debug level.
 */
package helpers;

import android.util.Log;

public final class DebugLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
