/*
 * Forgot password, its verify screen and change password (GUIDE jobs 15 and 16) with a logged-in
 * user, against the server stand-in: one test per screen, then the rules.
 */
package screens;

import static org.junit.Assert.*;
import static screens.BindEmailScreensTest.*;

import android.content.Intent;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;

import org.junit.Test;

import testsupport.SdkTest;

/**
 * Drives forgot-password, its verify screen and change-password, reusing BindEmailScreensTest's
 * static helpers and its events list.
 */
public class PasswordScreensTest extends SdkTest {

    /**
     * Unlike the bind screen, the forgot screen finishes itself as it starts the verify screen,
     * which is then opened from the recorded intent.
     */
    static ForgetPwVerifyActivity sendResetCode(String email) {
        ForgetPwActivity forget = open(ForgetPwActivity.class, new Intent());
        submit(forget.binding.submitButton, forget.binding.emailInput, email);
        assertTrue(forget.isFinishing());
        return next(forget, ForgetPwVerifyActivity.class);
    }

    /** A logged-in mail account on the change-password screen. */
    static UpdPwActivity openUpdPw(String email) throws Exception {
        logIn();
        // The guest login in logIn only installs the event recorder and the bind info; the mail
        // login that follows makes this account the current user.
        server.addMailAccount(email, "old");
        emailLogin(email, "old");
        // The change screen passes this address on to the forgot screen, which
        // updPwChecksFieldsTogglesEyesAndLinksToForgot checks.
        SdkState.userBindInfo.setEmail(email);
        return open(UpdPwActivity.class, new Intent());
    }

    @Test
    public void forgetPwScreenSendsCodeAndOpensVerify() throws Exception {
        logIn();
        server.addMailAccount("lost@mail.test", "old");
        ForgetPwVerifyActivity verify = sendResetCode("lost@mail.test");
        assertEquals("lost@mail.test", verify.getIntent().getStringExtra("email"));
        // The last mail the server sent must be marked "(type 2)".
        assertTrue(server.outbox().get(server.outbox().size() - 1).endsWith("(type 2)"));
    }

    @Test
    public void verifyScreenResetsThePasswordOfTwoAccounts() throws Exception {
        logIn();
        for (String email : new String[]{"r1@mail.test", "r2@mail.test"}) {
            // addMailAccount returns the new account's uid, which is used below to check which
            // account the new password opens.
            String uid = server.addMailAccount(email, "old");
            ForgetPwVerifyActivity verify = sendResetCode(email);
            submit(verify.binding.submitButton, verify.binding.codeInput, server.lastCode(email),
                    verify.binding.passwordInput, "new");
            assertEquals(verify.getString(R.string.gamesdk_toast_reset_pw_success), toast());
            assertTrue(verify.isFinishing());
            assertEquals("EVENT_FORGET_PASSWORD", events.remove(0));
            // The new password must open the same account, and the old one must now fail with code
            // -103.
            assertEquals(uid, emailLogin(email, "new"));
            assertEquals("failed -103", emailLogin(email, "old"));
        }
    }

    @Test
    public void updPwScreenChangesThePassword() throws Exception {
        UpdPwActivity upd = openUpdPw("change@mail.test");
        String uid = SdkState.user.getUserid();
        var b = upd.binding;
        // Old, new and confirm are filled in that order, with new and confirm equal.
        submit(b.submitButton, b.oldPwInput, "old", b.newPwInput, "new", b.confirmPwInput, "new");
        // A password change shows the same success toast as a reset.
        assertEquals(upd.getString(R.string.gamesdk_toast_reset_pw_success), toast());
        assertTrue(upd.isFinishing());
        assertEquals("EVENT_UPDATE_PASSWORD", events.remove(0));
        assertEquals(uid, emailLogin("change@mail.test", "new"));
        assertEquals("failed -103", emailLogin("change@mail.test", "old"));
    }

    @Test
    public void forgetPwRefusesBadAndUnknownAddresses() throws Exception {
        logIn();
        ForgetPwActivity forget = open(ForgetPwActivity.class, new Intent());
        var b = forget.binding;
        int sent = server.outbox().size();
        for (String bad : new String[]{"", "not-a-mail"}) {
            submit(b.submitButton, b.emailInput, bad);
            assertEquals(forget.getString(R.string.gamesdk_toast_not_valid_mail), toast());
        }
        submit(b.submitButton, b.emailInput, "nobody@mail.test");
        assertEquals(forget.getString(R.string.gamesdk_toast_account_not_exist), toast());
        assertEquals(sent, server.outbox().size());
        b.backButton.performClick();
        assertTrue(forget.isFinishing());
    }

    @Test
    public void verifyChecksInputCountsDownTogglesAndShowsServerErrors() throws Exception {
        logIn();
        server.addMailAccount("v@mail.test", "old");
        ForgetPwVerifyActivity v = sendResetCode("v@mail.test");
        var b = v.binding;
        checkVerify(v, b.infoText, b.resendButton, b.eyeButton, b.codeInput, b.passwordInput, b.submitButton,
                b.backButton, "v@mail.test");
    }

    @Test
    public void updPwChecksFieldsTogglesEyesAndLinksToForgot() throws Exception {
        UpdPwActivity upd = openUpdPw("rules@mail.test");
        var b = upd.binding;
        String pw = upd.getString(R.string.gamesdk_toast_please_input_pw);
        // Each row holds old, new and confirm and the expected toast: an empty field gives the
        // enter-password toast, different new and confirm give the not-match toast, and a wrong
        // old password gives the server's error.
        String[][] cases = {{"", "n", "n", pw}, {"o", "", "n", pw}, {"o", "n", "", pw},
                {"o", "n", "m", upd.getString(R.string.gamesdk_toast_twice_pw_not_match)}, {"bad", "n", "n", "wrong password"}};
        for (String[] c : cases) {
            submit(b.submitButton, b.oldPwInput, c[0], b.newPwInput, c[1], b.confirmPwInput, c[2]);
            assertEquals(c[3], toast());
        }
        // None of the refused attempts finishes the screen or sends an event.
        assertFalse(upd.isFinishing());
        assertTrue(events.isEmpty());
        checkEye(b.eyeOldButton, b.oldPwInput);
        checkEye(b.eyeNewButton, b.newPwInput);
        checkEye(b.eyeConfirmButton, b.confirmPwInput);
        // The forgot link finishes this screen and opens forgot-password with the address filled
        // in and locked.
        b.forgetPwText.performClick();
        assertTrue(upd.isFinishing());
        ForgetPwActivity forget = next(upd, ForgetPwActivity.class);
        assertEquals("rules@mail.test", forget.binding.emailInput.getText().toString());
        assertFalse(forget.binding.emailInput.isEnabled());
        // A second change screen, just to show that back finishes it.
        UpdPwActivity back = open(UpdPwActivity.class, new Intent());
        back.binding.backButton.performClick();
        assertTrue(back.isFinishing());
    }
}
