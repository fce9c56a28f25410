/*
 * Static holder for SDK configuration, the caller's callbacks and the logged-in user, shared by
 * GameSDK and the flows it starts without passing references. It is abstract and has only static
 * fields, so it is never instantiated, and every field stays null, false or zero until some code
 * assigns it.
 */
package com.ixtania.gamesdk;

import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;

public abstract class SdkState {

    public static String deviceModel;
    public static String clientSecret;
    /**
     * login uses this to load a stored user when no cached user exists; an empty value skips that
     * load.
     */
    public static String appId;
    public static String osVersion;
    public static String advertisingId;
    public static String androidId;
    public static String udid;
    public static String appVersion;
    public static String versionDesc;
    public static String uuid;
    public static String deviceIds;

    /**
     * One slot per operation; GameSDK overwrites each slot on every call of that operation.
     */
    public static GameSDKCallback.InitCallback initCallback;
    public static GameSDKCallback.ReplenishmentOrderCallback replenishmentOrderCallback;
    public static GameSDKCallback.PayCallback payCallback;
    public static GameSDKCallback.BindCallback bindCallback;
    public static GameSDKCallback.LoginCallback loginCallback;
    public static GameSDKCallback.SwitchEmailCallback switchEmailCallback;
    public static GameSDKCallback.SwitchAccountCallback switchAccountCallback;
    public static GameSDKCallback.AccountCenterCallback accountCenterCallback;
    public static GameSDKCallback.StartNewGameCallback startNewGameCallback;

    /**
     * Null means not logged in; pay, showAccountCenter, replenishmentOrder and getUserBindInfo all
     * stop early in that case.
     */
    public static User user;
    public static boolean initialized;
    public static boolean googleLoginOpen;
    public static boolean facebookLoginOpen;
    public static String language;    //选择的语言
    public static UserBindInfo userBindInfo;
    public static String googleClientId;
    public static int versionCode;
}
