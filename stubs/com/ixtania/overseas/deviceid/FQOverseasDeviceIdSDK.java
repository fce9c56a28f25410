/*
 * Stand-in for the FQ overseas device-id SDK (com.ixtania.overseas.deviceid), not the real library:
 * the device id is made once (a random UUID), kept in the app's SharedPreferences, and answered on
 * the main thread.
 */
package com.ixtania.overseas.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class FQOverseasDeviceIdSDK {

    /** Receives the device id; one method, so a Kotlin lambda fits. */
    public interface Callback {
        void onDeviceIds(String deviceId);
    }

    public static void getFQDeviceIds(Context context, Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences("fq_device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        String deviceId = id;
        new Handler(Looper.getMainLooper()).post(() -> callback.onDeviceIds(deviceId));
    }
}
