/*
 * The game-side kits (jobs 17-21) as the game calls them from the launcher activity, read back from
 * their stand-ins and callbacks; then the rules they rest on.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import adid.fetch.DebugLog;
import adid.fetch.DeviceInfoStore;
import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.prirarix.sdklibrary.AndroidKit;
import com.prirarix.sdklibrary.IActivityLife;
import com.prirarix.sdklibrary.SDKMainActivity;
import com.prirarix.sdklibrary.SharedState;
import com.prirarix.sdklibrary.firebase.FirebaseKit;
import com.prirarix.sdklibrary.is.ISKit;
import com.prirarix.sdklibrary.is.ISKitCallback;
import com.prirarix.sdklibrary.ta.TAKit;
import com.prirarix.sdklibrary.utils.SignUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

import testsupport.SdkTest;

/**
 * Checks the IronSource, ThinkingData, Firebase and signing kits through the calls a game makes,
 * reading results back from static fields of IronSource, TDAnalytics, FirebaseAnalytics,
 * DeviceInfoStore and DebugLog and from the game-side callbacks. Those fields are shared by every
 * test, so each test clears the ones it reads before acting. Ad and advertising-id work finishes
 * asynchronously, so tests wait with await on availability or on a field init sets.
 */
public class KitsTest extends SdkTest {

    /** The game's rewarded-video listener: each call as one line. */
    static final class Ads implements ISKitCallback.IRewardedVideoListener {
        /**
         * Calls are kept in arrival order, so tests can assert the full sequence of a show.
         */
        final List<String> calls = new ArrayList<>();

        public void onRewardedVideoAdOpened() { calls.add("opened"); }
        public void onRewardedVideoAdRewarded(String p, String name, int n) { calls.add("rewarded " + p + " " + n + " " + name); }
        public void onRewardedVideoAdClicked(String p, String name, int n) { calls.add("clicked " + p); }
        public void onRewardedVideoAdShowFailed(int code, String msg) { calls.add("failed " + code); }
        public void onRewardedVideoAdClosed() { calls.add("closed"); }
        public void onRewardedVideoAvailabilityChanged(boolean available) { calls.add("available " + available); }
    }

    @Test
    public void launcherSetsDebugFirebaseAndRelaysLifecycle() {
        // Both are reset so the asserts show that launching SDKMainActivity itself turns debug on
        // and fetches FirebaseAnalytics.
        DebugLog.debugEnabled = false;
        FirebaseKit.firebaseAnalytics = null;
        List<String> life = new ArrayList<>();
        // Recording IronSource.paused inside each callback shows the activity pauses IronSource
        // before onPause reaches the game and resumes it before onResume; the first "resume false"
        // comes from setup.
        AndroidKit.init(new IActivityLife() {
            public void onPause() { life.add("pause " + IronSource.paused); }
            public void onResume() { life.add("resume " + IronSource.paused); }
        });
        try {
            ActivityController<SDKMainActivity> c = Robolectric.buildActivity(SDKMainActivity.class).setup();
            assertTrue(DebugLog.debugEnabled);
            assertSame(FirebaseAnalytics.getInstance(c.get()), FirebaseKit.firebaseAnalytics);
            c.pause();
            c.resume();
            assertEquals(List.of("resume false", "pause true", "resume false"), life);
        } finally {
            // Passed null in finally so this listener does not receive lifecycle calls in later
            // tests.
            AndroidKit.init(null);
        }
    }

    @Test
    public void isKitShowsTwoPlacementsAndReportsRevenue() throws Exception {
        SDKMainActivity activity = launch();
        ISKit is = ISKit.getInstance();
        is.initSDK(activity, "is-key-1");
        assertEquals("is-key-1", IronSource.appKey);
        // A show needs an ad ready, so each show waits for availability; each show yields opened,
        // rewarded, closed, then availability false and true as the next ad loads.
        await(is::isRewardedVideoAvailable);
        TDAnalytics.events.clear();
        Ads ads = new Ads();
        assertTrue(is.showRewardedVideo("DefaultRewardedVideo", ads));
        await(is::isRewardedVideoAvailable);
        assertTrue(is.showRewardedVideo("level_bonus", ads));
        await(is::isRewardedVideoAvailable);
        // DefaultRewardedVideo rewards 10 coins, while level_bonus gives 1 Virtual Item.
        assertEquals(List.of("opened", "rewarded DefaultRewardedVideo 10 coins", "closed", "available false", "available true",
                "opened", "rewarded level_bonus 1 Virtual Item", "closed", "available false", "available true"), ads.calls);
        assertFalse(TDAnalytics.events.isEmpty()); // one per impression listener (one per initSDK so far)
        // Every recorded revenue event carries the same value, unit, format and source.
        for (TDAnalytics.Event e : TDAnalytics.events) {
            JSONObject p = e.properties;
            assertEquals("ad_revenue 0.015 Bidding rewarded_video ironsource", e.name + " " + p.getDouble("ad_value") + " "
                    + p.getString("ad_unit_name") + " " + p.getString("ad_format") + " " + p.getString("ad_source"));
        }
    }

    @Test
    public void isKitRules() {
        // Events before any show have no listener: dropped (here the first ad's availability).
        SharedState.rewardedVideoListener = null;
        SDKMainActivity activity = launch();
        ISKit is = ISKit.getInstance();
        is.initSDK(activity, "is-key-2");
        await(is::isRewardedVideoAvailable);
        // No ad ready (the next loads after the show): nothing shown, the earlier listener stays.
        Ads first = new Ads(), second = new Ads();
        assertTrue(is.showRewardedVideo("a", first));
        // The first show made availability false until the next ad loads, so this show returns
        // false and second gets no calls.
        assertFalse(is.showRewardedVideo("b", second));
        await(is::isRewardedVideoAvailable);
        assertEquals(List.of("opened", "rewarded a 1 Virtual Item", "closed", "available false", "available true"), first.calls);
        assertTrue(second.calls.isEmpty());
    }

    /** TAKit.initSDK on a fresh store; waits for the advertising-id lookup. */
    static TAKit initTa(SDKMainActivity activity, boolean debug) {
        // The store and autoTrackTypes are reset so await can tell when this init has set
        // autoTrackTypes to the value it uses.
        DeviceInfoStore.instance = null;
        TDAnalytics.autoTrackTypes = 0;
        TAKit.getInstance().initSDK(activity, "ta-app", "https://ta.test", debug);
        await(() -> TDAnalytics.autoTrackTypes == 51);
        return TAKit.getInstance();
    }

    @Test
    public void taKitInitChoosesDeviceIdAndForwardsCalls() throws Exception {
        SDKMainActivity activity = launch();
        TDAnalytics.events.clear();
        for (String key : new String[] {"register_deid", "gold", "vip"}) TDAnalytics.userProperties.remove(key);
        // ANDROID_ID is set before init so it shows up as the android_id super property and event
        // property.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        TAKit ta = initTa(activity, true);
        String gaid = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        TDConfig cfg = TDAnalytics.config;
        JSONObject sup = TDAnalytics.superProperties;
        SharedPreferences prefs = DeviceInfoStore.instance.prefs;
        assertEquals("ta-app https://ta.test DEBUG android-7", cfg.appId + " " + cfg.serverUrl + " " + cfg.mode + " " + sup.get("android_id"));
        assertEquals(prefs.getString("uuid", null), sup.getString("uuid"));
        // No stored id and no od: the advertising id is chosen and kept.
        assertEquals(List.of(gaid, gaid, gaid, gaid), Arrays.asList(sup.getString("google_aid"), prefs.getString("device_id", null),
                TDAnalytics.distinctId, TDAnalytics.userProperties.getString("register_deid")));

        // Only the two track calls make events; timeEvent gives level_end a #duration, login sets
        // the account id, the two userAdd calls sum gold to 12, and flush raises flushCount by
        // one.
        int flushes = TDAnalytics.flushCount;
        ta.login("acc-9");
        ta.track("level_start");
        ta.timeEvent("level_end");
        ta.track("level_end", "{\"level\":4}");
        ta.userAdd("{\"gold\":5}");
        ta.userAdd("{\"gold\":7}");
        ta.userSet("{\"vip\":2}");
        ta.flush();
        assertEquals(2, TDAnalytics.events.size());
        TDAnalytics.Event end = TDAnalytics.events.get(1);
        assertEquals("level_end acc-9 4 android-7 true", end.name + " " + end.accountId + " " + end.properties.getInt("level")
                + " " + end.properties.getString("android_id") + " " + end.properties.has("#duration"));
        assertEquals("12 2", TDAnalytics.userProperties.getInt("gold") + " " + TDAnalytics.userProperties.getInt("vip"));
        assertEquals(flushes + 1, TDAnalytics.flushCount);
    }

    @Test
    public void taKitDeviceIdOrder() {
        TAKit ta = initTa(launch(), false);
        assertEquals(TDConfig.ModeEnum.NORMAL, TDAnalytics.config.mode);
        // Each row is od, advertising id, android id, expected device id; in these three rows the
        // first non-null of the three is chosen.
        String[][] cases = {{"od-1", "gaid-1", "a-1", "od-1"}, {null, "gaid-2", "a-2", "gaid-2"}, {null, null, "a-3", "a-3"}};
        for (String[] c : cases) {
            // Cleared per row so an id stored by the previous row does not win over the given
            // ones.
            DeviceInfoStore.instance.prefs.edit().clear().commit();
            ta.setDeviceIdUserData(c[0], c[1], c[2]);
            assertEquals(c[3], DeviceInfoStore.instance.prefs.getString("device_id", null));
            assertEquals(c[3], TDAnalytics.distinctId);
        }
        // A stored id wins over everything given later.
        ta.setDeviceIdUserData("od-4", "gaid-4", "a-4");
        assertEquals("a-3", TDAnalytics.distinctId);
    }

    @Test
    public void firebaseKitLogsLevelsAndTutorial() {
        launch();
        FirebaseAnalytics.events.clear();
        FirebaseKit fb = FirebaseKit.getInstance();
        // level_end records level_name and success as strings; tutorial_complete has neither, so
        // both read null.
        fb.logLevelEnd("world1-3", true);
        fb.logLevelEnd("world2-1", false);
        fb.logTutorialComplete();
        List<String> got = new ArrayList<>();
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.events) {
            got.add(e.name + " " + e.params.getString("level_name") + " " + e.params.getString("success"));
        }
        assertEquals(List.of("level_end world1-3 true", "level_end world2-1 false", "tutorial_complete null null"), got);
    }

    @Test
    public void signUtilsBothWaysGiveTheSigningCertificateSha1() throws Exception {
        SDKMainActivity activity = launch();
        // The build signs the package file with a key it makes beside it; register that signer too.
        File keyFile = new File(new File(activity.getPackageResourcePath()).getParent(), "app.p12");
        KeyStore keys = KeyStore.getInstance(keyFile, "android".toCharArray());
        // The certificate under alias b9 becomes the package's only registered signer, and its
        // SHA-1 in lower-case hex is what both SignUtils calls must return.
        byte[] cert = keys.getCertificate("b9").getEncoded();
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature(cert)});
        shadowOf(pm).installPackage(info);
        String sha1 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA1").digest(cert));

        assertEquals(sha1, SignUtils.INSTANCE.getAppSignatureSHA1(activity));
        String[] svc = new String[1];
        // The second form reports through a callback, so the test waits until it has written svc.
        SignUtils.getSVCAppSignatureSHA1(activity, data -> svc[0] = data);
        await(() -> svc[0] != null);
        assertEquals(sha1, svc[0]);
    }
}
