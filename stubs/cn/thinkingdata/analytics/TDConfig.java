/*
 * Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android:ThinkingAnalyticsSDK), not the
 * real library: the project's settings for one app id.
 */
package cn.thinkingdata.analytics;

import android.content.Context;

public final class TDConfig {
    public enum ModeEnum { DEBUG, NORMAL }

    public final Context context;
    public final String appId;
    public final String serverUrl;
    public ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
