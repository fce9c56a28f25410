/*
 * GameSDK jobs 1-4 and 7-10 as the game calls them (FQGKit / GameSDK, sign-in results relayed through
 * GameSDK.onActivityResult) against the server stand-in, then the rules those jobs rest on.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.utils.NotInitException;
import com.prirarix.sdklibrary.fqg.FQGKit;
import com.prirarix.sdklibrary.fqg.FQGKitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.util.Arrays;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import testsupport.SdkTest;

/**
 * Drives the GameSDK and FQGKit account jobs end to end: each test launches an activity, makes a
 * call with the shared Cb, and reads the outcome from Cb.get, SdkState, DevicePrefs, CacheHolder
 * or the test server's records. Facebook and Google sign-ins are not performed; the helpers check
 * that the SDK started the sign-in activity, then feed a token back through
 * GameSDK.onActivityResult as the game's activity would. clearUser runs before each test so a user
 * logged in by an earlier test is not left in the static SdkState.
 */
public class GameSdkJobsTest extends SdkTest {

    /** Every GameSDK result callback at once: "ok", the login uid, or the failure code. */
    static final class Cb implements GameSDKCallback.LoginCallback, GameSDKCallback.BindCallback,
            GameSDKCallback.SwitchEmailCallback, GameSDKCallback.SwitchAccountCallback,
            GameSDKCallback.StartNewGameCallback, FQGKitCallback.SimpleListener, FQGKitCallback.LoginListener {
        /**
         * Holds the latest outcome until get takes it: a String for "ok" or a uid, an Integer for
         * a failure code, which is why tests compare against int literals and cast uids to String.
         */
        Object r;
        /**
         * Only a login success writes this, so after other callbacks it keeps the previous login's
         * value.
         */
        boolean isNew;

        public void onSuccess() { r = "ok"; }
        public void onSuccess(String uid, String token, boolean isNew) { r = uid; this.isNew = isNew; }
        public void onFailure(int code) { r = code; }
        public void onResponse() { r = "ok"; }
        public void onResponse(String uid, String token, boolean isNew) { onSuccess(uid, token, isNew); }
        public void onError(int code, String message) { r = code; }

        /**
         * Waits until some callback fills r, then clears it so the next call on this Cb starts
         * empty; a second report arriving before get would overwrite the first.
         */
        Object get() {
            await(() -> r != null);
            Object v = r;
            r = null;
            return v;
        }
    }

    /**
     * One Cb serves every call in a test, so each call must be followed by its get before the next
     * call, or a step may read another step's outcome.
     */
    final Cb cb = new Cb();
    final GameSDK sdk = GameSDK.getInstance();

    @Before
    public void clearUser() {
        SdkState.user = null;
    }

    /** Relays a sign-in result as the game's activity would, after checking the sign-in was started. */
    static void result(Activity a, int requestCode, int resultCode, String key, String token) {
        // getNextStartedActivityForResult takes the oldest started activity off the queue, so each
        // relay consumes one sign-in start and fails if none was started or it used another
        // request code.
        assertEquals(requestCode, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // A null token sends a null Intent, used below for cancelled and tokenless results.
        GameSDK.getInstance().onActivityResult(requestCode, resultCode, token == null ? null : new Intent().putExtra(key, token));
    }

    static void facebook(Activity a, int resultCode, String token) {
        // Facebook results always come back under LoginManager.REQUEST_CODE; only the result code
        // varies, which lets tests cancel.
        result(a, LoginManager.REQUEST_CODE, resultCode, LoginManager.EXTRA_ACCESS_TOKEN, token);
    }

    static void google(Activity a, int requestCode, String token) {
        // Google results are always RESULT_OK; the tests pass request code 0 for a bind and 1 for
        // a switch.
        result(a, requestCode, Activity.RESULT_OK, GoogleSignIn.EXTRA_ID_TOKEN, token);
    }

    /**
     * A failure puts an Integer in the Cb, so this cast throws ClassCastException instead of
     * returning a uid.
     */
    String login(Activity a) throws NotInitException {
        sdk.login(a, cb);
        return (String) cb.get();
    }

    static void resetSdk() throws ReflectiveOperationException {
        // Clearing this private static field makes the next GameSDK.getInstance build a new,
        // uninitialized instance.
        java.lang.reflect.Field f = GameSDK.class.getDeclaredField("gameSDK");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void initSdk() throws Exception {
        resetSdk();
        // These are cleared first so the asserts below can pass only if this init set them.
        SdkState.facebookLoginOpen = SdkState.googleLoginOpen = false;
        SdkState.udid = null;
        Activity a = launch();
        FQGKit.getInstance().initSDK(a, "en", cb);
        assertEquals("ok", cb.get());
        assertTrue(SdkState.facebookLoginOpen && SdkState.googleLoginOpen);
        assertNotNull(SdkState.udid);
        // Right after init, with no user logged in, bind info is null rather than an empty list.
        assertNull(GameSDK.getInstance().getUserBindInfo());
    }

    @Test
    public void login() throws Exception {
        Activity a = launchInitialized();
        FQGKit.getInstance().login(a, cb);
        // With no stored user, login creates a guest: isNew is true and the guest is saved to
        // DevicePrefs.
        String guest = (String) cb.get();
        assertTrue(cb.isNew);
        assertEquals(guest, DevicePrefs.loadUser().getUserid());
        String gil = server.addMailAccount("gil@example.com", "pw-gil");
        sdk.emailLogin(a, "gil@example.com", "pw-gil", cb);
        cb.get();
        // the stored user logs in by its session, then, without it, its copy in the disk cache
        assertEquals(gil, login(a));
        assertTrue(!cb.isNew && gil.equals(SdkState.user.getUserid()));
        // The disk cache gets its copy before the prefs user is cleared, so the second login can
        // only find gil in the cache.
        CacheHolder.saveUser(SdkState.user);
        DevicePrefs.clearUser();
        assertEquals(gil, login(a));
    }

    @Test
    public void emailLogin() throws Exception {
        Activity a = launchInitialized();
        String ann = server.addMailAccount("ann@example.com", "pw-ann");
        String bob = server.addMailAccount("bob@example.com", "pw-bob");
        sdk.emailLogin(a, "ann@example.com", "pw-ann", cb);
        assertEquals(ann, cb.get());
        sdk.emailLogin(a, "bob@example.com", "pw-bob", cb);
        assertEquals(bob, cb.get());
        assertEquals(bob, DevicePrefs.loadUser().getUserid());
        // The password travels in the form body, never in a URL that a log keeps.
        for (String line : server.accessLog()) {
            assertFalse(line, line.contains("pw-ann") || line.contains("pw-bob"));
        }
    }

    @Test
    public void startNewGame() throws Exception {
        Activity a = launchInitialized();
        String guest = login(a);
        // startNewGame replaces the logged-in guest with a new account whose only binding is "0"
        // and saves it to DevicePrefs.
        sdk.startNewGame(cb);
        assertEquals("ok", cb.get());
        assertNotEquals(guest, SdkState.user.getUserid());
        assertEquals(Arrays.asList("0"), SdkState.user.getBindings());
        assertEquals(SdkState.user.getUserid(), DevicePrefs.loadUser().getUserid());
    }

    @Test
    public void setLanguage() {
        // Both entry points write the same SdkState.language, so the later call wins.
        GameSDK.getInstance().setLanguage("de");
        assertEquals("de", SdkState.language);
        FQGKit.getInstance().setLanguage("fr");
        assertEquals("fr", SdkState.language);
    }

    @Test
    public void bindAccount() throws Exception {
        Activity a = launchInitialized();
        String uid = login(a);
        // Each bind reports only after its relayed token; the server then records the Facebook
        // token under type 6 and the Google one under type 7, both for the logged-in uid.
        sdk.bindAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_OK, "fb-bind");
        assertEquals("ok", cb.get());
        sdk.bindAccount(a, "google", cb);
        google(a, 0, "g-bind");
        assertEquals("ok", cb.get());
        assertEquals(uid, server.userOfSocial(6, "fb-bind"));
        assertEquals(uid, server.userOfSocial(7, "g-bind"));
        assertEquals(Arrays.asList("6", "7"), sdk.getUserBindInfo());
        assertEquals(Arrays.asList("6", "7"), DevicePrefs.loadUser().getBindings());
    }

    @Test
    public void switchAccount() throws Exception {
        // Accounts are registered before launch so both switch tokens resolve to existing users.
        String fb = server.addSocialAccount(6, "fb-switch");
        String g = server.addSocialAccount(7, "g-switch");
        Activity a = launchInitialized();
        login(a);
        sdk.switchAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_OK, "fb-switch");
        assertEquals("ok", cb.get());
        assertEquals(fb, SdkState.user.getUserid());
        sdk.switchAccount(a, "google", cb);
        google(a, 1, "g-switch");
        assertEquals("ok", cb.get());
        assertEquals(g, SdkState.user.getUserid());
        assertEquals(g, DevicePrefs.loadUser().getUserid());
    }

    @Test
    public void switchEmail() throws Exception {
        String cat = server.addMailAccount("cat@example.com", "pw-cat");
        login(launchInitialized());
        sdk.switchEmail("cat@example.com", "pw-cat", cb);
        assertEquals("ok", cb.get());
        assertEquals(cat, SdkState.user.getUserid());
        assertEquals(cat, DevicePrefs.loadUser().getUserid());
    }

    @Test
    public void storedUserGoneBeforeReply() throws Exception {
        // A switch then takes the server's user; a bind has no user left to add to (-105).
        String fb = server.addSocialAccount(6, "fb-gone");
        String hal = server.addMailAccount("hal@example.com", "pw-hal");
        Activity a = launchInitialized();
        login(a);
        sdk.bindAccount(a, "google", cb);
        // The prefs user is cleared while the Google sign-in is pending, so the reply finds no
        // user to bind to and reports -105.
        DevicePrefs.clearUser();
        google(a, 0, "g-gone");
        assertEquals(-105, cb.get());
        sdk.switchAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_OK, "fb-gone");
        assertEquals("ok", cb.get());
        assertEquals(fb, DevicePrefs.loadUser().getUserid());
        sdk.switchEmail("hal@example.com", "pw-hal", cb);
        // Cleared after the call but before its reply: the reply still saves hal, with bindings
        // ["1"], so it does not need the stored user.
        DevicePrefs.clearUser();
        assertEquals("ok", cb.get());
        assertEquals(hal, DevicePrefs.loadUser().getUserid());
        assertEquals(Arrays.asList("1"), SdkState.user.getBindings());
    }

    @Test
    public void validationCodes() throws Exception {
        Activity a = launchInitialized();
        // Without a user, input is checked first: an empty or malformed address gives -104 and an
        // empty password -103, while switchEmail and bindAccount give -105 and bind info stays
        // null.
        sdk.emailLogin(a, "", "pw", cb);
        assertEquals(-104, cb.get());
        sdk.emailLogin(a, "not-an-address", "pw", cb);
        assertEquals(-104, cb.get());
        sdk.emailLogin(a, "dan@example.com", "", cb);
        assertEquals(-103, cb.get());
        sdk.switchEmail("dan@example.com", "pw", cb);
        assertEquals(-105, cb.get());
        sdk.bindAccount(a, "google", cb);
        assertEquals(-105, cb.get());
        assertNull(sdk.getUserBindInfo());
        // After a login, switchEmail applies the same -104 and -103 checks.
        login(a);
        sdk.switchEmail("", "pw", cb);
        assertEquals(-104, cb.get());
        sdk.switchEmail("dan@example.com", "", cb);
        assertEquals(-103, cb.get());
    }

    @Test
    public void serverCodesRemapped() throws Exception {
        // Server failures come back remapped: wrong password -103, unknown address or unbound
        // Facebook token -106, and binding a Facebook or Google token already owned by another
        // account -108 and -109.
        server.addMailAccount("eve@example.com", "pw-eve");
        server.addSocialAccount(6, "fb-taken");
        server.addSocialAccount(7, "g-taken");
        Activity a = launchInitialized();
        sdk.emailLogin(a, "eve@example.com", "wrong", cb);
        assertEquals(-103, cb.get());
        sdk.emailLogin(a, "nobody@example.com", "pw", cb);
        assertEquals(-106, cb.get());
        login(a);
        sdk.switchEmail("eve@example.com", "wrong", cb);
        assertEquals(-103, cb.get());
        sdk.switchEmail("nobody@example.com", "pw", cb);
        assertEquals(-106, cb.get());
        sdk.switchAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_OK, "fb-unbound");
        assertEquals(-106, cb.get());
        sdk.bindAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_OK, "fb-taken");
        assertEquals(-108, cb.get());
        sdk.bindAccount(a, "google", cb);
        google(a, 0, "g-taken");
        assertEquals(-109, cb.get());
    }

    @Test
    public void signInCancelAndRouting() throws Exception {
        Activity a = launchInitialized();
        login(a);
        sdk.bindAccount(a, "facebook", cb);
        // RESULT_CANCELED gives -107; another non-OK code such as RESULT_FIRST_USER gives -116.
        facebook(a, Activity.RESULT_CANCELED, null);
        assertEquals(-107, cb.get());
        sdk.bindAccount(a, "facebook", cb);
        facebook(a, Activity.RESULT_FIRST_USER, null);
        assertEquals(-116, cb.get());
        sdk.switchAccount(a, "google", cb);
        // mode 2 takes Google's result only under request code 1
        sdk.onActivityResult(0, Activity.RESULT_OK, null);
        await(() -> true);
        assertNull(cb.r);
        // Request code 1 with no token is treated as a cancel, -107.
        google(a, 1, null);
        assertEquals(-107, cb.get());
    }

    @Test
    public void serverErrorAbove10000WipesUser() throws Exception {
        server.addMailAccount("fay@example.com", "pw-fay");
        Activity a = launchInitialized();
        login(a);
        CacheHolder.saveUser(SdkState.user);
        // failNext makes the next /user/login reply with that code: 10000 fails the call but keeps
        // prefs and cache, while 10002 clears the SdkState user, DevicePrefs and every file in the
        // cache directory.
        server.failNext("/user/login", 10000, "busy");
        sdk.emailLogin(a, "fay@example.com", "pw-fay", cb);
        assertEquals(10000, cb.get());
        assertNotNull(DevicePrefs.loadUser());
        assertNotNull(CacheHolder.loadUser(SdkState.appId));
        server.failNext("/user/login", 10002, "session not found");
        sdk.emailLogin(a, "fay@example.com", "pw-fay", cb);
        assertEquals(10002, cb.get());
        assertNull(SdkState.user);
        assertNull(DevicePrefs.loadUser());
        assertArrayEquals(new java.io.File[0], CacheHolder.cache.index.directory.listFiles());
    }

    @Test
    public void notInitialized() throws Exception {
        // Before init, each GameSDK call throws NotInitException, while FQGKit.login reports -1
        // through its callback instead.
        resetSdk();
        GameSDK s = GameSDK.getInstance();
        Activity a = launch();
        for (ThrowingRunnable call : Arrays.<ThrowingRunnable>asList(() -> s.login(a, cb),
                () -> s.emailLogin(a, "ann@example.com", "pw", cb), () -> s.startNewGame(cb),
                () -> s.bindAccount(a, "google", cb), () -> s.switchAccount(a, "google", cb),
                () -> s.switchEmail("ann@example.com", "pw", cb), () -> s.getUserBindInfo())) {
            assertThrows(NotInitException.class, call);
        }
        FQGKit.getInstance().login(a, cb);
        assertEquals(-1, cb.get());
        // A refused /system/config makes init report 10004 and leaves the SDK uninitialized.
        server.failNext("/system/config", 10004, "refused");
        FQGKit.getInstance().initSDK(a, "en", cb);
        assertEquals(10004, cb.get());
        assertThrows(NotInitException.class, () -> s.login(a, cb));
    }
}
