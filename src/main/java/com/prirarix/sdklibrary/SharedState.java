/*
 * Static state shared across kits: IronSource app key, lifecycle listener, current rewarded-video
 * listener.
 */
package com.prirarix.sdklibrary;

import com.prirarix.sdklibrary.is.ISKitCallback;

/**
 * app保存需要的状态
 */
public final class SharedState {
    public static String appKey;

    public static IActivityLife activityLife;

    public static ISKitCallback.IRewardedVideoListener rewardedVideoListener;
}
