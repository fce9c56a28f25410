/*
 * Bind email and its verify screen (GUIDE job 13) with a logged-in user, against the server
 * stand-in: one test per screen, then the rules. The helpers serve PasswordScreensTest too.
 */
package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.deviceinfo.DevicePrefs;
import testsupport.SdkTest;

/**
 * Drives the bind-email screen and its verify screen; PasswordScreensTest imports these static
 * helpers and this events list, so both classes go through the same logIn and submit.
 */
public class BindEmailScreensTest extends SdkTest {
    /**
     * Filled by the account centre callback that logIn installs, and cleared there, so every test
     * starts with an empty list.
     */
    static final List<String> events = new ArrayList<>();
    static Activity game;

    /** Init, login, an empty bind info and an event recorder, as the account centre leaves them. */
    static void logIn() throws Exception {
        game = launchInitialized();
        // A one-slot array lets the anonymous callback pass the uid back to this method.
        String[] uid = new String[1];
        GameSDK.getInstance().login(game, callback(uid));
        await(() -> uid[0] != null);
        // The verify screen writes the bound address into this object, and the tests later read it
        // through getEmail.
        SdkState.userBindInfo = new UserBindInfo();
        events.clear();
        // Put straight into SdkState rather than through showAccountCenter, so the screens opened
        // here report their events with no centre showing.
        SdkState.accountCenterCallback = new GameSDKCallback.AccountCenterCallback() {
            public void onClose() { events.add("close"); }

            public void onEvent(String event) { events.add(event); }
        };
    }

    /** uid[0] gets the uid, or "failed <code>". */
    static GameSDKCallback.LoginCallback callback(String[] uid) {
        // Both branches fill the slot, so an await on uid[0] != null also ends on a failure, which
        // leaves a string such as "failed -103" for the tests to compare.
        return new GameSDKCallback.LoginCallback() {
            public void onSuccess(String id, String token, boolean isNew) { uid[0] = id; }

            public void onFailure(int code) { uid[0] = "failed " + code; }
        };
    }

    /**
     * Returns the uid that this address and password log in to, or "failed <code>";
     * PasswordScreensTest uses it to show which password still works.
     */
    static String emailLogin(String email, String password) throws Exception {
        String[] uid = new String[1];
        GameSDK.getInstance().emailLogin(game, email, password, callback(uid));
        await(() -> uid[0] != null);
        return uid[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the intent at the given screen, so an intent recorded from another
        // activity can be reused; the screen goes through Robolectric's full setup before it is
        // returned.
        return Robolectric.buildActivity(screen, intent.setClass(game, screen)).setup().get();
    }

    /** Types each text into the field before it, clicks, runs the main looper; no dialog stays up. */
    static void submit(View button, Object... fieldsAndTexts) {
        // Arguments come in pairs, an EditText followed by its text, so their count must be even.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        // Reset so the await below sees only toasts that come from this click.
        ShadowToast.reset();
        assertTrue(button.performClick());
        // The click counts as done once it shows a toast or finishes its screen; a click that does
        // neither leaves this await waiting.
        await(() -> ShadowToast.shownToastCount() > 0 || ((Activity) button.getContext()).isFinishing());
        // Any progress dialog the click opened must be closed by this time.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * String.valueOf turns a missing toast into the text "null", so a failed assertEquals still
     * shows readable values.
     */
    static String toast() { return String.valueOf(ShadowToast.getTextOfLatestToast()); }

    /** The screen the activity started next, opened with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The eye shows the masked password (open eye icon), then masks it again (closed eye). */
    static void checkEye(ImageView eye, EditText field) {
        // Two rounds: the field must start masked; the first click unmasks it and must show the
        // open eye, and the second masks it again and must show the closed eye.
        for (int icon : new int[]{R.drawable.gamesdk_ic_eye, R.drawable.gamesdk_ic_eye_close}) {
            boolean masked = icon == R.drawable.gamesdk_ic_eye;
            assertEquals(masked, field.getTransformationMethod() instanceof PasswordTransformationMethod);
            eye.performClick();
            assertEquals(!masked, field.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(icon, shadowOf(eye.getDrawable()).getCreatedFromResId());
        }
    }

    /** The rules both verify screens share: info, 60 s resend countdown, eye, checks, server error, back. */
    static void checkVerify(Activity verify, TextView info, TextView resend, ImageView eye, EditText code,
                            EditText password, View ok, View back, String email) {
        assertEquals("A verification code was sent to " + email + ".", info.getText().toString());
        // Right after the code is sent, the resend button counts down and cannot be clicked.
        assertTrue(resend.getText().toString().matches("Resend in \\d+s"));
        assertFalse(resend.isClickable());
        // Idling the main looper for 61 seconds runs the 60-second countdown to its end, with one
        // second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend", resend.getText().toString());
        assertTrue(resend.isClickable());
        int sent = server.outbox().size();
        resend.performClick();
        // A resend must both restart the countdown and add a mail to the server's outbox.
        await(() -> !resend.isClickable() && server.outbox().size() > sent);
        // One more second lets the restarted countdown update its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resend.getText().toString().matches("Resend in \\d+s"));
        checkEye(eye, password);
        // Code and password are both empty; the code check runs first, so its toast is the one
        // shown.
        submit(ok, code, "", password, "");
        assertEquals(verify.getString(R.string.gamesdk_toast_please_input_code), toast());
        // Only the code is typed, so the password keeps the empty text from the previous submit
        // and the password check fails.
        submit(ok, code, "000000");
        assertEquals(verify.getString(R.string.gamesdk_toast_please_input_pw), toast());
        // Picks a code that cannot be the one sent: if the last code is 000000 it types 111111,
        // otherwise 000000.
        submit(ok, code, server.lastCode(email).equals("000000") ? "111111" : "000000", password, "pw");
        assertEquals("wrong or expired code", toast());
        assertFalse(verify.isFinishing());
        // No failed attempt may report an event to the game.
        assertTrue(events.isEmpty());
        back.performClick();
        assertTrue(verify.isFinishing());
    }

    /**
     * The bind screen must set RESULT_OK and start the verify screen, which is then opened from
     * the recorded intent.
     */
    static BindEmailVerifyActivity sendCode(String email) {
        BindEmailActivity bind = open(BindEmailActivity.class, new Intent());
        submit(bind.binding.submitButton, bind.binding.emailInput, email);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        return next(bind, BindEmailVerifyActivity.class);
    }

    @Test
    public void bindEmailScreenSendsCodeAndOpensVerify() throws Exception {
        logIn();
        BindEmailVerifyActivity verify = sendCode("one@mail.test");
        // The address reaches the verify screen as the "email" extra.
        assertEquals("one@mail.test", verify.getIntent().getStringExtra("email"));
        assertNotNull(server.lastCode("one@mail.test"));
    }

    @Test
    public void verifyScreenBindsTheAddressForTwoUsers() throws Exception {
        logIn();
        // The second round starts a new game first, so that a different user binds a different
        // address.
        for (String email : new String[]{"first@mail.test", "second@mail.test"}) {
            if (email.startsWith("second")) {
                String first = SdkState.user.getUserid();
                // startNewGame changes the user asynchronously; the await waits until the uid
                // differs.
                GameSDK.getInstance().startNewGame(null);
                await(() -> !first.equals(SdkState.user.getUserid()));
            }
            String uid = SdkState.user.getUserid();
            BindEmailVerifyActivity verify = sendCode(email);
            var b = verify.binding;
            // The code is taken from the server's record of the last mail sent to this address.
            submit(b.submitButton, b.codeInput, server.lastCode(email), b.passwordInput, "pw-" + email);
            assertTrue(verify.isFinishing());
            // A bind by email adds "1" to the user's bindings.
            assertTrue(SdkState.user.getBindings().contains("1"));
            assertEquals(email, SdkState.userBindInfo.getEmail());
            // remove(0) also empties the list for the next round.
            assertEquals("EVENT_BIND_EMAIL", events.remove(0));
            // The new address and password must log in to the same user, which shows the bind
            // linked them.
            assertEquals(uid, emailLogin(email, "pw-" + email));
        }
    }

    @Test
    public void bindEmailRefusesBadAndTakenAddresses() throws Exception {
        logIn();
        // Registered as a separate account, so the bind screen must refuse this address.
        server.addMailAccount("taken@mail.test", "pw");
        BindEmailActivity bind = open(BindEmailActivity.class, new Intent());
        var b = bind.binding;
        int sent = server.outbox().size();
        // An empty address and a malformed one get the same invalid-mail toast.
        for (String bad : new String[]{"", "not-a-mail"}) {
            submit(b.submitButton, b.emailInput, bad);
            assertEquals(bind.getString(R.string.gamesdk_toast_not_valid_mail), toast());
        }
        submit(b.submitButton, b.emailInput, "taken@mail.test");
        assertEquals(bind.getString(R.string.gamesdk_toast_mail_already_linked), toast());
        // None of the refused addresses makes the server send mail.
        assertEquals(sent, server.outbox().size());
        assertFalse(bind.isFinishing());
        b.closeButton.performClick();
        assertTrue(bind.isFinishing());
        // Given an "email" extra, the screen fills the field and locks it; SwitchCentreTest opens
        // it this way.
        BindEmailActivity locked = open(BindEmailActivity.class, new Intent().putExtra("email", "me@mail.test"));
        assertEquals("me@mail.test", locked.binding.emailInput.getText().toString());
        assertFalse(locked.binding.emailInput.isEnabled());
    }

    @Test
    public void verifyChecksInputCountsDownTogglesAndShowsServerErrors() throws Exception {
        logIn();
        BindEmailVerifyActivity v = sendCode("three@mail.test");
        var b = v.binding;
        checkVerify(v, b.infoText, b.resendButton, b.passwordEyeIcon, b.codeInput, b.passwordInput, b.submitButton,
                b.backButton, "three@mail.test");
        // The stored user gone before the reply: no user to bind to.
        BindEmailVerifyActivity w = sendCode("four@mail.test");
        // The code is real and a password is set, so only the missing user can make this bind
        // fail.
        DevicePrefs.clearUser();
        submit(w.binding.submitButton, w.binding.codeInput, server.lastCode("four@mail.test"), w.binding.passwordInput, "pw-4");
        assertEquals("账号未登录", toast());
    }
}
