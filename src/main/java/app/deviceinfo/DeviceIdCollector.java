/*
 * Reads the device's Android id, sent to the server as android_id.
 */
package app.deviceinfo;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdCollector {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
