/*
 * Account centre and account info (GUIDE jobs 10-12) as the game opens them: FQGKit.showAccountCenter
 * for a logged-in user, then the centre's rows, against the server and sign-in stand-ins.
 */
package screens;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.*;
import com.ixtania.gamesdk.ui.account.view.*;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;
import com.prirarix.sdklibrary.SDKMainActivity;
import com.prirarix.sdklibrary.fqg.FQGKit;
import com.prirarix.sdklibrary.fqg.FQGKitCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.deviceinfo.DevicePrefs;
import testsupport.SdkTest;

/**
 * Drives the account centre and account info screens through Robolectric; SwitchCentreTest imports
 * its static helpers and shared fields, so the state that logIn and openCentre leave behind
 * carries into that class's tests too.
 */
public class AccountScreensTest extends SdkTest {
    /** What the game's centre listener heard: "close" or an event. */
    static final List<String> events = new ArrayList<>();
    /**
     * Set by logIn and read by openCentre and SwitchCentreTest's s helper, so logIn must run
     * before either.
     */
    static SDKMainActivity game;

    /** The game logs in: a new guest (email null) or a new mail account with that address. */
    static void logIn(String email) throws Exception {
        // Cleared first so events from an earlier test cannot leak into this one's assertions.
        events.clear();
        game = launchInitialized();
        // Nulled so the await below passes only once this login has set a user, not on one left
        // from before.
        SdkState.user = null;
        GameSDKCallback.LoginCallback cb = new GameSDKCallback.LoginCallback() {
            public void onSuccess(String uid, String token, boolean isNew) {}
            // A failed login fails the test at once, instead of leaving the await below waiting
            // for a user that never comes.
            public void onFailure(int code) { throw new AssertionError("login " + code); }
        };
        if (email == null) {
            // Starts the guest login from no saved user, which gives the new guest this helper
            // promises.
            DevicePrefs.clearUser();
            GameSDK.getInstance().login(game, cb);
        } else {
            // The account must exist on the server before emailLogin; every mail account made here
            // shares this password.
            server.addMailAccount(email, "pw123456");
            GameSDK.getInstance().emailLogin(game, email, "pw123456", cb);
        }
        // Login replies asynchronously, so the helper returns only after SdkState.user is set.
        await(() -> SdkState.user != null);
    }

    /** FQGKit.showAccountCenter, then the started centre, once its bind info has loaded. */
    static AccountCenterActivity openCentre() {
        // Nulled so the await below waits for the bind info this centre loads, not one left from
        // an earlier opening; centreRules opens the centre three times and relies on this.
        SdkState.userBindInfo = null;
        FQGKit.getInstance().showAccountCenter(game, new FQGKitCallback.AccountCenterCallback() {
            public void onClose() { events.add("close"); }
            public void onEvent(String event) { events.add(event); }
            public void onError(int code, String message) {}
        });
        // showAccountCenter only asks the game to start the centre; the test builds that activity
        // itself from the recorded intent, and start first checks that the intent targets
        // AccountCenterActivity.
        AccountCenterActivity centre = start(AccountCenterActivity.class, shadowOf(game).getNextStartedActivity());
        await(() -> SdkState.userBindInfo != null);
        return centre;
    }

    /**
     * Fails if the intent targets another screen; otherwise it creates, starts and resumes the
     * activity through Robolectric's setup and returns it.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and returns the intent it started (null: none). */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Robolectric hands out each recorded start once, so a later call will not see this intent
        // again; a click that starts nothing returns null.
        return shadowOf(a).getNextStartedActivity();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row and answers its sign-in screen with the token (null: cancelled). */
    static void signIn(Activity a, int row, String extra, String token) {
        Intent signIn = click(a, row);
        // A null token is answered with RESULT_CANCELED; any other token comes back with RESULT_OK
        // under the given extra key, LoginManager.EXTRA_ACCESS_TOKEN for Facebook or
        // GoogleSignIn.EXTRA_ID_TOKEN for Google.
        shadowOf(a).receiveResult(signIn, token == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(extra, token));
    }

    @Test
    public void centreShowsUserAndRowsAndBackCloses() throws Exception {
        // A mail login, so the email row shows as bound and the Facebook row does not.
        logIn("centre@example.com");
        AccountCenterActivity centre = openCentre();
        assertEquals(SdkState.user.getUserid(), text(centre, R.id.tv_info_uid));
        assertEquals("v1.4.16", text(centre, R.id.tv_info_version));
        assertEquals(VISIBLE, shown(centre, R.id.tv_email_bound));
        assertEquals(INVISIBLE, shown(centre, R.id.tv_fb_bound));
        // Back both finishes the centre and calls the listener's onClose, so "close" is the only
        // event recorded.
        click(centre, R.id.img_back);
        assertTrue(centre.isFinishing());
        assertEquals(List.of("close"), events);
    }

    @Test
    public void centreBindsFacebookAndGoogle() throws Exception {
        // A guest, so nothing is bound yet and the email row still shows its go arrow.
        logIn(null);
        AccountCenterActivity centre = openCentre();
        String uid = SdkState.user.getUserid();
        assertEquals(VISIBLE, shown(centre, R.id.iv_email_go));
        // Tokens are built from the uid, so they differ from run to run; each bind replies
        // asynchronously, so the test waits for its event before it taps the next row.
        signIn(centre, R.id.layout_facebook, LoginManager.EXTRA_ACCESS_TOKEN, "fb-" + uid);
        await(() -> events.contains("EVENT_BIND_FACEBOOK"));
        signIn(centre, R.id.layout_google, GoogleSignIn.EXTRA_ID_TOKEN, "g-" + uid);
        await(() -> events.contains("EVENT_BIND_GOOGLE"));
        // The server now maps both tokens to this user, under types 6 and 7, the same keys that
        // show up in the user's bindings.
        assertEquals(uid, server.userOfSocial(6, "fb-" + uid));
        assertEquals(uid, server.userOfSocial(7, "g-" + uid));
        assertEquals(VISIBLE, shown(centre, R.id.tv_fb_bound));
        assertEquals(VISIBLE, shown(centre, R.id.tv_google_bound));
        assertTrue(SdkState.user.getBindings().containsAll(List.of("6", "7")));
        // The progress dialog used while binding must be closed once both replies have come.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A bound row does nothing.
        assertNull(click(centre, R.id.layout_facebook));
        assertNull(click(centre, R.id.layout_google));
    }

    @Test
    public void accountInfoBindsEmailAndOpensScreens() throws Exception {
        logIn(null);
        AccountCenterActivity centre = openCentre();
        // Kept, because the centre's result is later delivered against this intent.
        Intent opened = click(centre, R.id.layout_account_info);
        AccountInfoActivity info = start(AccountInfoActivity.class, opened);
        assertEquals(VISIBLE, shown(info, R.id.iv_email_go));
        assertEquals(INVISIBLE, shown(info, R.id.layout_upd_pw));
        Intent bind = click(info, R.id.layout_email);
        assertEquals(BindEmailActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is started for a result with request code 100; that record is read
        // separately from the plain start read above.
        assertEquals(100, shadowOf(info).getNextStartedActivityForResult().requestCode);
        // The bind screen's outcome, then its RESULT_OK: the rows show the address.
        SdkState.userBindInfo.setEmail("new@example.com");
        // A null data intent is enough here, because the row reads the address from
        // SdkState.userBindInfo, which the test set just before.
        shadowOf(info).receiveResult(bind, RESULT_OK, null);
        assertEquals("new@example.com", text(info, R.id.tv_email_bound));
        assertEquals(INVISIBLE, shown(info, R.id.iv_email_go));
        // Once an address is bound, the email row starts nothing.
        assertNull(click(info, R.id.layout_email));
        assertEquals(UpdPwActivity.class.getName(), click(info, R.id.layout_upd_pw).getComponent().getClassName());
        click(info, R.id.img_back);
        assertTrue(info.isFinishing());
        // Its RESULT_OK reloads the centre.
        assertEquals(RESULT_OK, shadowOf(info).getResultCode());
        // Nulled so that the await proves the centre's reload fetched the bind info again.
        SdkState.userBindInfo = null;
        shadowOf(centre).receiveResult(opened, RESULT_OK, null);
        await(() -> SdkState.userBindInfo != null);
    }

    @Test
    public void centreRules() throws Exception {
        // A guest, so the rows checked below start unbound.
        logIn(null);
        // Rows follow the flags: Facebook facebookLoginOpen, Google googleLoginOpen, title either.
        SdkState.facebookLoginOpen = false;
        // Each flag change is followed by a fresh openCentre; only the newest centre is checked.
        AccountCenterActivity centre = openCentre();
        assertEquals(GONE, shown(centre, R.id.layout_account_fb));
        assertEquals(VISIBLE, shown(centre, R.id.tv_title_social_account));
        SdkState.googleLoginOpen = false;
        centre = openCentre();
        assertEquals(GONE, shown(centre, R.id.layout_account_google));
        assertEquals(GONE, shown(centre, R.id.tv_title_social_account));
        // Both flags are turned back on so that both sign-in rows below can be used.
        SdkState.facebookLoginOpen = SdkState.googleLoginOpen = true;
        centre = openCentre();
        // A cancelled sign-in: dialog closed, a toast. A token bound elsewhere: the error.
        signIn(centre, R.id.layout_google, GoogleSignIn.EXTRA_ID_TOKEN, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one toast so far in this test: the one for the cancelled sign-in.
        assertEquals(1, ShadowToast.shownToastCount());
        // Registers the token under type 6 for another account first, so the Facebook bind has to
        // be refused.
        server.addSocialAccount(6, "taken-fb");
        signIn(centre, R.id.layout_facebook, LoginManager.EXTRA_ACCESS_TOKEN, "taken-fb");
        await(() -> "facebook is bound to another account".equals(ShadowToast.getTextOfLatestToast()));
        // The stored user gone before the reply: no user to bind to.
        DevicePrefs.clearUser();
        signIn(centre, R.id.layout_google, GoogleSignIn.EXTRA_ID_TOKEN, "g-gone");
        // Waits for the toast this case shows, matched by its exact text.
        await(() -> "账号未登录".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the cancelled sign-in nor the refused binds send any event to the game.
        assertTrue(events.isEmpty());
        // No user: nothing opens.
        SdkState.user = null;
        // Called through GameSDK with a null callback; with no user, no activity start is
        // recorded.
        GameSDK.getInstance().showAccountCenter(game, null);
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
