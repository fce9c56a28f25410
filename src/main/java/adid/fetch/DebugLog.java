/*
 * Logs to Android logcat only while the static debugEnabled flag is true. Info and debug messages
 * go under different tags.
 */
package adid.fetch;

import android.util.Log;

public final class DebugLog {
    public static boolean debugEnabled = false;

    public static void info(String txt) {
        if (debugEnabled) {
            Log.i("TAKit", txt);
        }

    }
    public static void logDebug(String txt) {
        if (debugEnabled) {
            Log.d("ISKit", txt);
        }
    }
}
