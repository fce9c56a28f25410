/*
 * Stand-in for the IronSource LevelPlay SDK (com.ironsource.sdk:mediationsdk), not the real library.
 * After init it has one rewarded video ready (onAdAvailable). showRewardedVideo plays it: opened,
 * rewarded with the placement's reward, closed, an impression to the impression listeners, then
 * unavailable until the next ad is ready (onAdAvailable again). With no ad, or before init, the show
 * fails. Every callback is delivered on the main looper.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class IronSource {
    /** The placement set up for this app; other placement names get the default reward (1 "Virtual Item"). */
    private static final Placement DEFAULT_PLACEMENT = new Placement("DefaultRewardedVideo", "coins", 10);
    /** Stand-in revenue of one shown ad (USD). */
    private static final double REVENUE = 0.015;

    public static String appKey;
    public static boolean consent;
    public static boolean paused;
    private static boolean available;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();

    public static void init(Activity activity, String key, InitializationListener listener) {
        appKey = key;
        post(listener::onInitializationComplete);
        loadAd();
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setConsent(boolean given) {
        consent = given;
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    public static void showRewardedVideo(String placementName) {
        if (appKey == null || !available) {
            post(() -> {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"), null);
                }
            });
            return;
        }
        available = false;
        AdInfo ad = new AdInfo("rewarded_video", "ironsource", "Bidding", REVENUE);
        Placement placement = placementName.equals(DEFAULT_PLACEMENT.getPlacementName())
                ? DEFAULT_PLACEMENT : new Placement(placementName, "Virtual Item", 1);
        post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdOpened(ad);
                rewardedVideoListener.onAdRewarded(placement, ad);
                rewardedVideoListener.onAdClosed(ad);
            }
            for (ImpressionDataListener listener : impressionDataListeners) {
                listener.onImpressionSuccess(new ImpressionData(ad.adUnit, ad.adNetwork, ad.instanceName, ad.revenue));
            }
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdUnavailable();
            }
        });
        loadAd();
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    /** The next ad is ready once the main looper gets to it. */
    private static void loadAd() {
        post(() -> {
            available = true;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdAvailable(new AdInfo("rewarded_video", "ironsource", "Bidding", REVENUE));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
