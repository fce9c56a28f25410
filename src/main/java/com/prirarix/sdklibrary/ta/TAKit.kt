/*
 * Wraps the ThinkingData analytics SDK in one shared instance that forwards events and user
 * properties, and logs each call first. initSDK must run before any other call. It configures and
 * starts the SDK, binds the shared DeviceInfoStore to mSPInstance, and then sets up device
 * identity. Identity comes from a stored or newly generated UUID, which is sent as a super
 * property together with the Android ID, and later from an ID that AdIdLoader delivers
 * asynchronously. String property arguments are parsed with JSONObject, so malformed JSON throws
 * JSONException back to the caller.
 */
package com.prirarix.sdklibrary.ta

import android.content.Context

import cn.thinkingdata.analytics.TDAnalytics
import cn.thinkingdata.analytics.TDConfig
import cn.thinkingdata.analytics.TDFirstEvent
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK

import adid.fetch.AdIdLoader
import adid.fetch.DebugLog
import adid.fetch.DeviceInfoStore

import app.deviceinfo.DeviceIdCollector
import com.prirarix.sdklibrary.ResultCallback

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class TAKit private constructor() {
    /**
     * Set only in initSDK. setDeviceIdUserData reads it, so calling that method before initSDK
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mSPInstance: DeviceInfoStore

    companion object {
        private const val TAG = "TAKit"
        private var mInstance: TAKit? = null

        @JvmStatic
        fun getInstance(): TAKit {
            if (mInstance == null) {
                mInstance = TAKit()
            }
            return mInstance!!
        }
    }

    /**
     * The callback AdIdLoader is given: it carries the TAKit and the ids (no od yet, the android id)
     * that setDeviceIdUserData takes with the advertising id.
     */
    abstract class GidCallback(val taKit: TAKit, val taId: String?, val androidId: String?) : ResultCallback<String>()

    fun enableAutoTrack() {
        DebugLog.logDebug("开启自动记录")
        TDAnalytics.enableAutoTrack(51)
    }

    /**
     * Called from initSDK after TDAnalytics.init, because it writes super properties and distinct
     * IDs into the running SDK.
     */
    private fun initDeviceInfo(context: Context) {
        val androidId = DeviceIdCollector.getAndroidId(context)
        if (DeviceInfoStore.instance == null) {
            @Suppress("UNUSED_VALUE")
            DeviceInfoStore.instance = DeviceInfoStore(context)
        }
        val mSPInstance = DeviceInfoStore.instance!!
        // A stored UUID is reused across launches. A random one is created and saved only when
        // none exists, so the same value identifies the device on later runs.
        var uuid = mSPInstance.prefs.getString("uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            mSPInstance.saveUuid(uuid)
        }
        // 将获取到的数据设置到SDK中
        try {
            val json = JSONObject()
            json.put("android_id", androidId)
            json.put("uuid", uuid)
            // Super properties are attached to every later event, so all events carry android_id
            // and uuid.
            TDAnalytics.setSuperProperties(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // uuid is a var, so the callback captures this val copy as a fixed value.
        val fixedUuid = uuid
        val gpsAdIdListener = object : GidCallback(this, null, androidId) {
            // A non-null data is the distinct ID; only without one does the UUID take its place.
            // Either block sends register_deid and deid as set-once user properties.
            override fun onResponse(data: String?) {
                data?.let {
                    TDAnalytics.setDistinctId(data)
                    try {
                        val userSetOnce = JSONObject()
                        userSetOnce.put("register_deid", data)
                        userSetOnce(userSetOnce.toString())
                        val eventJson = JSONObject()
                        eventJson.put("deid", data)
                        userSetOnce(eventJson.toString())
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                }
                if (null == data && null != fixedUuid) {
                    TDAnalytics.setDistinctId(fixedUuid)
                    try {
                        val userSetOnce = JSONObject()
                        userSetOnce.put("register_deid", fixedUuid)
                        userSetOnce(userSetOnce.toString())
                        val eventJson = JSONObject()
                        eventJson.put("deid", fixedUuid)
                        userSetOnce(eventJson.toString())
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }
                }
            }
        }

        // AdIdLoader runs as the coroutine body on the IO dispatcher, so the lookup doesn't block
        // initSDK's caller.
        CoroutineScope(Dispatchers.IO).launch { with(AdIdLoader(context, gpsAdIdListener)) { load() } }
    }

    /**
     * The ID is chosen in this order: stored device_id, then od, then myOaid, then myAndroidId. It
     * is saved only when nothing was stored. For example, with no stored value, od null and myOaid
     * "x", "x" is saved, and later calls keep using "x" even if od is given.
     */
    fun setDeviceIdUserData(od: String?, myOaid: String?, myAndroidId: String?) {
        // 使用本地固定存储的deviceId做ta的账号体系
        // 获取本地存储的deviceid，获取成功，则直接使用
        var deviceId = mSPInstance.prefs.getString("device_id", null)
        // 获取本地deviceid失败，先取od，没有则取myOaid
        if (null == deviceId) {
            deviceId = od
            if (null == deviceId) {
                deviceId = myOaid
            }
            if (null == deviceId) {
                // 如果myOaid也没有，就取androidID
                deviceId = myAndroidId
            }
            // 保存数据
            mSPInstance.saveDeviceId(deviceId)
        }
        // This runs whether the ID was loaded or just chosen, so every call re-applies the
        // distinct ID and resends both set-once properties.
        TDAnalytics.setDistinctId(deviceId)
        try {
            val userSetOnce = JSONObject()
            userSetOnce.put("register_deid", deviceId)
            userSetOnce(userSetOnce.toString())
            val eventJson = JSONObject()
            eventJson.put("deid", deviceId)
            userSetOnce(eventJson.toString())
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
    }

    //刷新事件缓存数据
    fun flush() {
        DebugLog.logDebug("flush")
        TDAnalytics.flush()
    }

    /**
     * TDAnalytics.init must come before initDeviceInfo. isDebug selects DEBUG mode; otherwise the
     * SDK runs in NORMAL mode.
     */
    fun initSDK(context: Context, appId: String?, serverUrl: String?, isDebug: Boolean) {
        DebugLog.logDebug("initSDK:$appId $serverUrl")
        val config = TDConfig.getInstance(context, appId, serverUrl)
        config.setMode(if (isDebug) TDConfig.ModeEnum.DEBUG else TDConfig.ModeEnum.NORMAL)
        TDAnalytics.init(config)
        if (DeviceInfoStore.instance == null) {
            @Suppress("UNUSED_VALUE")
            DeviceInfoStore.instance = DeviceInfoStore(context)
        }
        // The shared store is created by whichever of this method or initDeviceInfo runs first,
        // and the same instance is reused after that.
        mSPInstance = DeviceInfoStore.instance!!
        initDeviceInfo(context)
        // Calibrates event timestamps against an NTP server instead of relying only on the device
        // clock.
        ThinkingAnalyticsSDK.calibrateTimeWithNtp("time.apple.com")
    }

    fun login(account: String?) {
        TDAnalytics.login(account)
    }

    fun setSuperProperties(properties: String) {
        DebugLog.logDebug("setSuperProperties:$properties")
        TDAnalytics.setSuperProperties(JSONObject(properties))
    }

    fun timeEvent(eventName: String) {
        DebugLog.logDebug("timeEvent:$eventName")
        TDAnalytics.timeEvent(eventName)
    }

    //统计，记录自定义事件
    fun track(eventName: String) {
        DebugLog.logDebug("track:$eventName")
        TDAnalytics.track(eventName)
    }

    fun userAdd(properties: String) {
        DebugLog.logDebug("userAdd:$properties")
        TDAnalytics.userAdd(JSONObject(properties))
    }

    //统计用户相关属性
    fun userSet(properties: String) {
        DebugLog.logDebug("userSet:$properties")
        TDAnalytics.userSet(JSONObject(properties))
    }

    fun userSetOnce(properties: String) {
        DebugLog.logDebug("userSetOnce:$properties")
        TDAnalytics.userSetOnce(JSONObject(properties))
    }

    fun track(eventName: String, properties: String) {
        DebugLog.logDebug("track:$eventName $properties")
        TDAnalytics.track(eventName, JSONObject(properties))
    }

    fun track(eventName: String, properties: String, first_id: String) {
        DebugLog.logDebug("track:$eventName $properties")
        // first_id becomes the check ID of the TDFirstEvent, which the SDK uses to treat this as a
        // first-occurrence event for that ID.
        val eventModel = TDFirstEvent(eventName, JSONObject(properties))
        eventModel.setFirstCheckId(first_id)
        TDAnalytics.track(eventModel)
    }
}
