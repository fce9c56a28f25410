/*
 * Fills the shared SdkState with device identifiers in a fixed order. It first sets the channel
 * and build fields, then a persisted random UUID, then the advertising ID fetched under a timeout.
 * Next it sets a persisted UDID chosen from those values, and finally hands off to
 * FQOverseasDeviceIdSDK, whose result triggers the caller's callback.
 */
package app.deviceinfo

import android.content.Context
import android.os.Build
import android.util.Log
import com.ixtania.gamesdk.SdkState
import com.ixtania.overseas.deviceid.FQOverseasDeviceIdSDK
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class DeviceIdInitializer(
    private val context: Context,
    private val callback: () -> Unit
) {

    suspend fun initialize() {
        SdkState.androidId = DeviceIdCollector.getAndroidId(context)
        SdkState.osVersion = "Android ${Build.VERSION.RELEASE}"
        SdkState.deviceModel = Build.MODEL

        // When prefs is unset the lookup yields null, so a new UUID is generated on every run and
        // never kept.
        var uuid: String? = DevicePrefs.prefs?.getString("UUID", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            SdkState.uuid = uuid
            DevicePrefs.saveUuid(uuid)
        }
        SdkState.uuid = uuid


        try {
            // Exceeding 5000 ms throws a cancellation exception, which the catch below absorbs,
            // leaving advertisingId unchanged.
            val gaid = withTimeout(5000) {
                AdvertisingIdTask(context).fetch()
            }
            // A missing or all-zero GAID is not stored
            if (gaid?.all { it == '0' || it == '-' } != false) {
                Log.e("KtDeviceUtils", "GAID is null")
            } else {
                SdkState.advertisingId = gaid
            }
        } catch (e: Exception) {
            Log.e("KtDeviceUtils", "Get GAID error")
            e.printStackTrace()
        }


        // This must run after the GAID step, because the fallback prefers androidId, then advertisingId,
        // then uuid, and the chosen value is stored only the first time.
        var udid = DevicePrefs.prefs?.getString("UDID", null)
        if (udid == null) {
            udid = SdkState.androidId
                ?: SdkState.advertisingId
                        ?: SdkState.uuid
            DevicePrefs.saveUdid(udid!!)
        }
        SdkState.udid = udid

        FQOverseasDeviceIdSDK.getFQDeviceIds(context) { deviceId ->
            onDeviceIdsReady(callback, deviceId)
        }
    }

    companion object {
        /**
         * Runs initialize on the main dispatcher; onReady runs once the device ids are set.
         */
        @JvmStatic
        fun start(context: Context, onReady: Runnable) {
            CoroutineScope(Dispatchers.Main).launch {
                DeviceIdInitializer(context) { onReady.run() }.initialize()
            }
        }

        fun onDeviceIdsReady(callback: () -> Unit, deviceId: String) {
            SdkState.deviceIds = deviceId
            callback()
        }
    }
}
