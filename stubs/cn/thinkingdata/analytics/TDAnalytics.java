/*
 * Stand-in for the ThinkingData Android SDK (cn.thinkingdata.android:ThinkingAnalyticsSDK), not the
 * real library: nothing is sent; what the app gives it is kept in public static fields that a test
 * can read (super properties, distinct and account id, tracked events, user properties, flushes).
 */
package cn.thinkingdata.analytics;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TDAnalytics {
    public static TDConfig config;
    public static final JSONObject superProperties = new JSONObject();
    public static final JSONObject userProperties = new JSONObject();
    public static final List<Event> events = new ArrayList<>();
    public static String distinctId;
    public static String accountId;
    public static int autoTrackTypes;
    public static int flushCount;
    private static final Map<String, Long> timedEvents = new HashMap<>();

    /** One tracked event: super properties, then the event's own, then "#duration" if it was timed. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;
        public final String accountId;
        public final String firstCheckId;

        Event(String name, JSONObject properties, String firstCheckId) {
            this.name = name;
            this.properties = properties;
            this.distinctId = TDAnalytics.distinctId;
            this.accountId = TDAnalytics.accountId;
            this.firstCheckId = firstCheckId;
        }
    }

    /**
     * Only stores the config; the real init also starts the instance that sends data to the
     * config's server URL.
     */
    public static synchronized void init(TDConfig c) {
        config = c;
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public static synchronized void setDistinctId(String id) {
        distinctId = id;
    }

    public static synchronized void login(String account) {
        accountId = account;
    }

    public static synchronized void enableAutoTrack(int types) {
        autoTrackTypes = types;
    }

    public static synchronized void timeEvent(String name) {
        timedEvents.put(name, SystemClock.elapsedRealtime());
    }

    public static void track(String name) {
        track(name, null);
    }

    public static synchronized void track(String name, JSONObject properties) {
        add(name, properties, null);
    }

    /** A first event is kept only once per event name and check id. */
    public static synchronized void track(TDFirstEvent event) {
        for (Event e : events) {
            if (e.name.equals(event.eventName) && e.firstCheckId != null && e.firstCheckId.equals(event.firstCheckId)) {
                return;
            }
        }
        add(event.eventName, event.properties, event.firstCheckId);
    }

    public static synchronized void userSet(JSONObject properties) {
        merge(userProperties, properties);
    }

    public static synchronized void userSetOnce(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                put(userProperties, key, properties.opt(key));
            }
        }
    }

    /**
     * Sums numbers into the local profile; the real userAdd sends the increment for the server to
     * apply.
     */
    public static synchronized void userAdd(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(userProperties, key, userProperties.optDouble(key, 0) + properties.optDouble(key, 0));
        }
    }

    /**
     * Only counts calls; the real flush uploads queued data at once.
     */
    public static synchronized void flush() {
        flushCount++;
    }

    private static void add(String name, JSONObject properties, String firstCheckId) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (properties != null) {
            merge(all, properties);
        }
        Long start = timedEvents.remove(name);
        if (start != null) {
            put(all, "#duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        }
        events.add(new Event(name, all, firstCheckId));
    }

    private static void merge(JSONObject into, JSONObject from) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(into, key, from.opt(key));
        }
    }

    private static void put(JSONObject into, String key, Object value) {
        try {
            into.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
