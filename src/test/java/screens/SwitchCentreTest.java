/*
 * The switch centre (GUIDE job 14), opened from the account centre's switch row: email, Facebook and
 * Google switches, the bind-instead prompt, then the screen's rules.
 */
package screens;

import static android.app.Activity.RESULT_FIRST_USER;
import static android.app.Activity.RESULT_OK;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static screens.AccountScreensTest.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixtania.gamesdk.*;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.deviceinfo.DevicePrefs;
import testsupport.SdkTest;

/**
 * Drives the switch centre started from the account centre, reusing AccountScreensTest's static
 * helpers, its game and its events.
 */
public class SwitchCentreTest extends SdkTest {
    /**
     * Set by openSwitch together with opened, so a test can deliver the switch screen's result
     * back to the centre that started it.
     */
    AccountCenterActivity centre;
    Intent opened;

    /** Logs in (guest: email null), opens the centre and from it the switch centre. */
    SwitchCenterActivity openSwitch(String email) throws Exception {
        logIn(email);
        centre = openCentre();
        // The switch row starts the switch centre; the intent is kept so receiveResult can be
        // called on the centre later.
        opened = click(centre, R.id.tv_switch_account);
        return start(SwitchCenterActivity.class, opened);
    }

    /**
     * Unlike BindEmailScreensTest.submit, this neither waits nor checks dialogs, so callers await
     * the effect themselves; the login button serves both the email step and the password step.
     */
    static void submit(SwitchCenterActivity s, int field, String value) {
        ((EditText) s.findViewById(field)).setText(value);
        s.findViewById(R.id.tv_login).performClick();
    }

    /** Waits for the dialog, checks its message, answers it. */
    static void answer(boolean yes, int message) {
        // The dialog may only appear after a server reply, so the helper first waits for one to be
        // showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s(message), shadowOf(d).getMessage().toString());
        d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits for the dialog to close before the test goes on.
        await(() -> !d.isShowing());
    }

    static String s(int id) {
        // Strings come from the game activity that logIn launched.
        return game.getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The switch ended with this event and result, and the stored user is now uid. */
    static void switched(SwitchCenterActivity s, String event, int result, String uid) {
        // Checks that the event reached the game, that the screen set this result and finished,
        // and that both the user in memory and the user saved on the device are uid.
        await(() -> events.contains(event));
        assertEquals(result, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
        assertEquals(uid, SdkState.user.getUserid());
        assertEquals(uid, DevicePrefs.loadUser().getUserid());
    }

    @Test
    public void emailSwitch() throws Exception {
        String target = server.addMailAccount("target@example.com", "secret1");
        SwitchCenterActivity s = openSwitch("me@example.com");
        submit(s, R.id.et_mail, "target@example.com");
        // A known address opens the password step: the password field and forgot link appear, the
        // button reads login, and the address is locked.
        await(() -> shown(s, R.id.layout_password) == VISIBLE);
        assertEquals(VISIBLE, shown(s, R.id.tv_forget_pw));
        assertEquals(s(R.string.gamesdk_login), text(s, R.id.tv_login));
        assertFalse(s.findViewById(R.id.et_mail).isEnabled());
        submit(s, R.id.et_password, "wrong");
        // A wrong password keeps the screen open and shows the server's error toast.
        await(() -> "wrong password".equals(toast()));
        submit(s, R.id.et_password, "secret1");
        switched(s, "EVENT_SWITCH_EMAIL", RESULT_OK, target);
        // Delivering RESULT_OK to the centre closes it, which reports "close" to the game.
        shadowOf(centre).receiveResult(opened, RESULT_OK, null);
        assertTrue(events.contains("close"));
    }

    @Test
    public void facebookSwitch() throws Exception {
        String target = server.addSocialAccount(6, "fb-target");
        SwitchCenterActivity s = openSwitch("fb@example.com");
        // The token is already registered to the target account, so the sign-in switches straight
        // to it.
        signIn(s, R.id.layout_login_fb, LoginManager.EXTRA_ACCESS_TOKEN, "fb-target");
        switched(s, "EVENT_SWITCH_FACEBOOK", RESULT_OK, target);
    }

    @Test
    public void googleSwitch() throws Exception {
        String target = server.addSocialAccount(7, "g-target");
        SwitchCenterActivity s = openSwitch("g@example.com");
        signIn(s, R.id.layout_login_google, GoogleSignIn.EXTRA_ID_TOKEN, "g-target");
        // The stored user is gone before the reply: the switch takes the server's user.
        DevicePrefs.clearUser();
        switched(s, "EVENT_SWITCH_GOOGLE", RESULT_OK, target);
    }

    @Test
    public void unknownTokenBindsInstead() throws Exception {
        SwitchCenterActivity s = openSwitch("bind@example.com");
        String me = SdkState.user.getUserid();
        // No account holds this token, so the SDK offers to bind it to the current user.
        signIn(s, R.id.layout_login_google, GoogleSignIn.EXTRA_ID_TOKEN, "g-new");
        answer(true, R.string.gamesdk_alert_message_to_bind);
        // A bind ends with result 1 instead of RESULT_OK, and the user does not change.
        switched(s, "EVENT_BIND_GOOGLE", 1, me);
        assertEquals(me, server.userOfSocial(7, "g-new"));
        assertTrue(SdkState.user.getBindings().contains("7"));
        // Result 1 makes the centre reload its rows.
        shadowOf(centre).receiveResult(opened, 1, null);
        // The reloaded bind info reports the new Google token.
        await(() -> SdkState.userBindInfo.getGoogle().equals("g-new"));
        // Again with the stored user gone before the reply: no user to bind to.
        SwitchCenterActivity t = openSwitch("bind2@example.com");
        signIn(t, R.id.layout_login_google, GoogleSignIn.EXTRA_ID_TOKEN, "g-new2");
        DevicePrefs.clearUser();
        answer(true, R.string.gamesdk_alert_message_to_bind);
        await(() -> "账号未登录".equals(toast()));
        // The failed bind leaves the switch screen open.
        assertFalse(t.isFinishing());
    }

    @Test
    public void emailRules() throws Exception {
        // A mail login, so this user already has an email bound.
        SwitchCenterActivity s = openSwitch("rules@example.com");
        submit(s, R.id.et_mail, "");
        assertEquals(s(R.string.gamesdk_toast_please_input_email), toast());
        submit(s, R.id.et_mail, "not-a-mail");
        assertEquals(s(R.string.gamesdk_toast_not_valid_mail), toast());
        // Unknown address, an email already bound: not found.
        submit(s, R.id.et_mail, "nobody@example.com");
        await(() -> s(R.string.gamesdk_switch_account_not_found).equals(toast()));
        submit(s, R.id.et_mail, "rules@example.com");
        await(() -> shown(s, R.id.layout_password) == VISIBLE);
        submit(s, R.id.et_password, "");
        assertEquals(s(R.string.gamesdk_toast_please_input_pw), toast());
        click(s, R.id.img_back);
        assertTrue(s.isFinishing());
        // Unknown address, no email bound: yes opens bind email with it and closes with RESULT_FIRST_USER.
        SwitchCenterActivity g = openSwitch(null);
        submit(g, R.id.et_mail, "fresh@example.com");
        answer(true, R.string.gamesdk_alert_message_to_bind);
        Intent bind = shadowOf(g).getNextStartedActivity();
        assertEquals(BindEmailActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("fresh@example.com", bind.getStringExtra("email"));
        // RESULT_FIRST_USER is 1, the same result that makes the centre reload in
        // unknownTokenBindsInstead.
        assertEquals(RESULT_FIRST_USER, shadowOf(g).getResultCode());
        assertTrue(g.isFinishing());
    }

    @Test
    public void screenRules() throws Exception {
        String target = server.addMailAccount("guest-to@example.com", "secret1");
        SwitchCenterActivity s = openSwitch(null);
        EditText pw = s.findViewById(R.id.et_password);
        // Each eye click flips the field: the first shows the password in plain text, the second
        // masks it again.
        click(s, R.id.iv_pw_eye);
        assertTrue(pw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(s, R.id.iv_pw_eye);
        assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The forgot link opens forgot-password directly.
        assertEquals(ForgetPwActivity.class.getName(), click(s, R.id.tv_forget_pw).getComponent().getClassName());
        // Nothing bound: every switch asks first; no stops it, yes goes on.
        assertNull(click(s, R.id.layout_login_fb));
        answer(false, R.string.gamesdk_alert_message_switch);
        assertNull(click(s, R.id.layout_login_google));
        answer(true, R.string.gamesdk_alert_message_switch);
        // After yes, the Google sign-in is started.
        assertNotNull(shadowOf(s).getNextStartedActivity());
        submit(s, R.id.et_mail, "guest-to@example.com");
        await(() -> shown(s, R.id.layout_password) == VISIBLE);
        // The stored user gone before the reply: the switch takes the server's user.
        DevicePrefs.clearUser();
        submit(s, R.id.et_password, "secret1");
        // The email switch asks the same question before it logs in.
        answer(true, R.string.gamesdk_alert_message_switch);
        switched(s, "EVENT_SWITCH_EMAIL", RESULT_OK, target);
    }
}
