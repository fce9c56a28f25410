/*
 * Reads the Google advertising ID on the IO dispatcher, since getAdvertisingIdInfo blocks; the
 * caller wraps the call in a timeout.
 */
package app.deviceinfo

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdvertisingIdTask(private val context: Context) {
    suspend fun fetch(): String? = withContext(Dispatchers.IO) {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        adInfo.id
    }
}
