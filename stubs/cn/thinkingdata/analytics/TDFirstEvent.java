/*
 * Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android:ThinkingAnalyticsSDK), not the
 * real library: an event counted only the first time for its check id.
 */
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public class TDFirstEvent {
    public final String eventName;
    public final JSONObject properties;
    public String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}
