/*
 * Writes a device uuid and a device id into a private SharedPreferences file named "DeviceInfo",
 * each with its own fixed key.
 */
package adid.fetch;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceInfoStore {
    public static DeviceInfoStore instance;
    public final SharedPreferences prefs;

    public DeviceInfoStore(Context context) {
        // The application context keeps the store from holding an Activity.
        prefs = context.getApplicationContext().getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
    }

    public void saveUuid(String uuid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uuid", uuid);
        // apply() writes to disk in the background, so a later saved value for the same key simply
        // replaces this one.
        editor.apply();
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_id", deviceId);
        editor.apply();
    }
}
