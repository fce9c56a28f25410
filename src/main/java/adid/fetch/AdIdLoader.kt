/*
 * Fetches the Google advertising ID, racing it against a five-second timer as async children of
 * the receiver scope, then on the main thread hands the result (null on error or timeout) to TAKit
 * device-ID setup and enables auto tracking.
 */
package adid.fetch

import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.prirarix.sdklibrary.ResultCallback
import com.prirarix.sdklibrary.ta.TAKit
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AdIdLoader(val context: Context, private val callback: ResultCallback<String>) {

    suspend fun CoroutineScope.load() {
        // Any failure in the lookup becomes null, so select sees a null ID rather than an
        // exception.
        val adidDeferred = async {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
        // 5 秒超时
        val timeoutDeferred = async {
            delay(5000)
        }
        // 创建一个 select 块来选择第一个完成的 Deferred
        val adid: String? = select {
            adidDeferred.onAwait { adid: String? ->
                adid
            }
            timeoutDeferred.onAwait { _: Unit ->
                null
            }
        }
        withContext(Dispatchers.Main) {
            // The callback must be a TAKit.GidCallback or this cast throws.
            val gidCallback = callback as TAKit.GidCallback
            // The google_aid super property is set only on success; both branches then make the
            // same two TAKit calls, passing null as the ID when none was got.
            if (adid != null) {
                DebugLog.logDebug("获取gid成功$adid")
                try {
                    val googleAid = JSONObject().apply {
                        put("google_aid", adid)
                    }
                    TDAnalytics.setSuperProperties(googleAid)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                gidCallback.taKit.setDeviceIdUserData(gidCallback.taId, adid, gidCallback.androidId)
                gidCallback.taKit.enableAutoTrack()
            } else {
                DebugLog.logDebug("获取gid失败")
                gidCallback.taKit.setDeviceIdUserData(gidCallback.taId, null, gidCallback.androidId)
                gidCallback.taKit.enableAutoTrack()
            }
        }
    }

}
