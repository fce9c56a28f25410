/*
 * Singleton wrapper around IronSource rewarded video. initSDK stores the app key in SharedState,
 * reports each ad impression's revenue to TAKit, starts IronSource and installs a
 * RewardedVideoAdapter. showRewardedVideo then plays an ad only when one is ready and records the
 * game's listener in SharedState, where the adapter finds it for later ad events.
 */
package com.prirarix.sdklibrary.is;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.sdklibrary.SharedState;
import com.prirarix.sdklibrary.ta.TAKit;
import com.ironsource.mediationsdk.IronSource;

import adid.fetch.DebugLog;

import org.json.JSONException;

/**
 * IronSource广告SDK的快速调用封装
 */
public class ISKit {
    private static final String TAG = "ISKit";
    private static ISKit mInstance;

    private ISKit() {

    }

    public static ISKit getInstance() {
        if (mInstance == null) {
            mInstance = new ISKit();
        }
        return mInstance;
    }

    /**
     * 初始化广告SDK
     *
     * @param activity Activity
     * @param appKey   IS应用唯一标识
     */
    public void initSDK(Activity activity, String appKey) {
        SharedState.appKey = appKey;
        // Each impression's revenue, instance name, ad unit and network are packed into one JSON
        // object and sent to TAKit as a string under the ad_revenue event.
        IronSource.addImpressionDataListener(impressionData -> {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                JSONObject common = new JSONObject();
                common.put("ad_value", impressionData.getRevenue());
                common.put("ad_unit_name", impressionData.getInstanceName());
                common.put("ad_format", impressionData.getAdUnit());
                common.put("ad_source", impressionData.getAdNetwork());
                TAKit.getInstance().track("ad_revenue", common.toJSONString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        IronSource.init(activity, SharedState.appKey, () -> DebugLog.logDebug("IronSource SDK初始化完成"));
        // The adapter holds this activity, so its ad events are delivered on this activity's UI
        // thread.
        IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoAdapter(activity));
    }

    public boolean isRewardedVideoAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    public void launchTestSuite(Context context) {
    }

    /**
     * 展示视频广告
     *
     * @param placementName     占位
     * @param rewardedListener  激励视频回调
     */
    public boolean showRewardedVideo(String placementName, final ISKitCallback.IRewardedVideoListener rewardedListener) {
        // Consent is set to true on every show attempt, before availability is checked.
        IronSource.setConsent(true);
        boolean rewardedAvailable = IronSource.isRewardedVideoAvailable();
        if (rewardedAvailable) {
            // Stored only when an ad is shown, replacing any earlier listener, and before the show
            // so that its first events reach it; when no ad is ready the previous listener stays
            // and false is returned.
            SharedState.rewardedVideoListener = rewardedListener;
            IronSource.showRewardedVideo(placementName);
        } else {
            if (DebugLog.debugEnabled) {
                Log.e(TAG, "广告网络暂无可用的视频");
            }
        }
        return rewardedAvailable;
    }
}
