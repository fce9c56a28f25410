/*
 * Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android:ThinkingAnalyticsSDK), not the
 * real library: no network, so the NTP server is only kept.
 */
package cn.thinkingdata.analytics;

public class ThinkingAnalyticsSDK {
    public static String ntpServer;

    public static void calibrateTimeWithNtp(String server) {
        ntpServer = server;
    }
}
