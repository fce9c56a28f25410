/*
 * Receives IronSource LevelPlay rewarded-video events, logs each through DebugLog, and relays it
 * to the listener ISKit.showRewardedVideo stored in SharedState. Every event is dropped while no
 * listener has been stored; otherwise it is posted to the UI thread of the activity given at
 * construction. Because the listener is read from shared state rather than captured at show time,
 * events go to whichever listener was stored most recently, and availability changes reach it even
 * between shows.
 */
package com.prirarix.sdklibrary.is;

import android.app.Activity;

import com.prirarix.sdklibrary.SharedState;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import adid.fetch.DebugLog;

public final class RewardedVideoAdapter implements LevelPlayRewardedVideoListener {
    public final Activity activity;

    public RewardedVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 广告奖励回调
     */
    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        // The log call runs before the null check, so rewards are logged even when no game
        // listener will hear about them.
        DebugLog.logDebug("获得广告奖励onAdRewarded " + placement.toString());
        if (SharedState.rewardedVideoListener == null) return;
        // Placement name, reward name and reward amount are unpacked here so the listener receives
        // plain values rather than the IronSource Placement.
        activity.runOnUiThread(() ->
                SharedState.rewardedVideoListener.onRewardedVideoAdRewarded(
                        placement.getPlacementName(),
                        placement.getRewardName(),
                        placement.getRewardAmount()
                )
        );
    }

    /**
     * 广告打开回调
     */
    @Override
    public final void onAdOpened(AdInfo adInfo) {
        DebugLog.logDebug("打开广告onAdOpened");
        if (SharedState.rewardedVideoListener == null) return;
        // The lambda reads SharedState again when it runs on the UI thread, not the value checked
        // above.
        activity.runOnUiThread(() -> SharedState.rewardedVideoListener.onRewardedVideoAdOpened());
    }

    /**
     * 广告点击回调
     */
    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
        DebugLog.logDebug("点击广告onAdClicked " + placement.toString());
        if (SharedState.rewardedVideoListener == null) return;
        activity.runOnUiThread(() ->
                SharedState.rewardedVideoListener.onRewardedVideoAdClicked(
                        placement.getPlacementName(),
                        placement.getRewardName(),
                        placement.getRewardAmount()
                )
        );
    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        DebugLog.logDebug("广告显示失败onAdShowFailed " + ironSourceError.toString());
        if (SharedState.rewardedVideoListener == null) return;
        // The IronSourceError is split into its code and message before crossing to the UI thread.
        activity.runOnUiThread(() ->
                SharedState.rewardedVideoListener.onRewardedVideoAdShowFailed(
                        ironSourceError.getErrorCode(),
                        ironSourceError.getErrorMessage()
                )
        );
    }

    /**
     * 广告关闭事件回调
     */
    @Override
    public final void onAdClosed(AdInfo adInfo) {
        DebugLog.logDebug("关闭广告onAdClosed");
        if (SharedState.rewardedVideoListener == null) return;
        activity.runOnUiThread(() -> SharedState.rewardedVideoListener.onRewardedVideoAdClosed());
    }

    @Override
    public final void onAdAvailable(AdInfo adInfo) {
        DebugLog.logDebug("奖励视频广告可用onAdAvailable" + adInfo.toString());
        if (SharedState.rewardedVideoListener == null) return;
        // onAdAvailable and onAdUnavailable both map to one availability callback, carrying true
        // or false.
        activity.runOnUiThread(() -> SharedState.rewardedVideoListener.onRewardedVideoAvailabilityChanged(true));
    }

    @Override
    public final void onAdUnavailable() {
        DebugLog.logDebug("奖励视频广告不可用onAdUnavailable");
        if (SharedState.rewardedVideoListener == null) return;
        activity.runOnUiThread(() -> SharedState.rewardedVideoListener.onRewardedVideoAvailabilityChanged(false));
    }
}
