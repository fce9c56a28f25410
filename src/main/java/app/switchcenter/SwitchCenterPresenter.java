/*
 * Switches the current session to a Google, Facebook or email account. Each entry point first
 * checks SdkState.userBindInfo: when it exists but has no email, Facebook or Google binding, a
 * yes/no dialog asks before going on, and the confirm methods then repeat what the direct branch
 * does. Every path shows the activity's progress dialog, then hands off to a sign-in helper or an
 * enqueued API request. The callback object for that work gets this presenter and reports back
 * through switchView() and activity. Email switching takes two submits, chosen by passwordStep:
 * first an address check, then a login with the password.
 */
package app.switchcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import app.login.social.FacebookLoginCallback;
import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;
import api.ApiClient;
import app.user.parse.UserBaseCallback;
import app.user.parse.BindCallback;
import app.user.parse.UserInfoCallback;

public final class SwitchCenterPresenter extends app.presenter.base.BaseSdkPresenter {

    public final SwitchCenterActivity activity;
    /**
     * Whether the password field shows plain text; it starts masked, and only
     * togglePasswordVisibility flips it.
     */
    public boolean passwordVisible = false;
    /**
     * False sends the next email submit to the address check; true sends it to the password login.
     * This class only reads it.
     */
    public boolean passwordStep = false;

    /**
     * Replaced on every Google attempt before signIn is called, because SocialBindCallback reads
     * this field to sign out after a result arrives.
     */
    public GoogleSignInHelper socialLoginHelper;
    /**
     * Replaced on every Facebook attempt; it carries the result callback and the CallbackManager
     * for that attempt.
     */
    public FacebookLoginHelper facebookLoginHelper;

    public final UserBaseCallback accountModel;

    public SwitchCenterPresenter(SwitchCenterActivity activity) {
        this.activity = activity;
        accountModel = new UserBaseCallback();
    }

    @Override
    public final void init() {
    }

    // The attached view as the activity; also gives the callbacks access to the protected view field.
    SwitchCenterActivity switchView() {
        return (SwitchCenterActivity) view;
    }

    public final void togglePasswordVisibility() {
        // The index is taken from the old state before the flip. Going from masked to visible
        // shows eyeIconIds[0], and going back shows eyeIconIds[1].
        int idx = passwordVisible ? 1 : 0;
        passwordVisible = !passwordVisible;
        SwitchCenterActivity view = switchView();
        view.binding.ivPwEye.setImageResource(view.eyeIconIds[idx]);

        // HideReturnsTransformationMethod shows the characters as typed;
        // PasswordTransformationMethod masks them.
        if (passwordVisible) {
            view.binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Starts the Google switch; when userBindInfo is null there is nothing to warn about, so
     * sign-in starts at once.
     */
    public final void startSocialSwitch() {
        // Nothing is bound to the current account yet: ask before switching away from it.
        if (SdkState.userBindInfo != null && TextUtils.isEmpty(SdkState.userBindInfo.getEmail()) &&
                TextUtils.isEmpty(SdkState.userBindInfo.getFacebook()) && TextUtils.isEmpty(SdkState.userBindInfo.getGoogle())) {
            // Passes request code 1, the value the direct branch hands to signIn, so both paths sign
            // in the same way.
            DialogInterface.OnClickListener listener = (dialog, which) -> confirmSocialSwitch(1, dialog, which);
            // A null negative listener or cancelling only closes the dialog, so no progress dialog
            // appears and no sign-in starts.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.gamesdk_alert_message_switch)
                    .setPositiveButton(R.string.gamesdk_yes, listener)
                    .setNegativeButton(R.string.gamesdk_no, null)
                    .setCancelable(true)
                    .show();
        } else {
            activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
            // A fresh helper, set up with the Google client id, so no state carries over from an
            // earlier attempt.
            socialLoginHelper = new GoogleSignInHelper(activity);
            socialLoginHelper.configure(SdkState.googleClientId);
            socialLoginHelper.signIn(1, new SocialBindCallback(this));
        }
    }

    /**
     * Starts the Facebook switch, with the same unbound-account guard as the Google path.
     */
    public final void startFacebookSwitch() {
        if (SdkState.userBindInfo != null && TextUtils.isEmpty(SdkState.userBindInfo.getEmail()) &&
                TextUtils.isEmpty(SdkState.userBindInfo.getFacebook()) && TextUtils.isEmpty(SdkState.userBindInfo.getGoogle())) {
            DialogInterface.OnClickListener listener = this::confirmFacebookSwitch;
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.gamesdk_alert_message_switch)
                    .setPositiveButton(R.string.gamesdk_yes, listener)
                    .setNegativeButton(R.string.gamesdk_no, null)
                    .setCancelable(true)
                    .show();
        } else {
            activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
            facebookLoginHelper = new FacebookLoginHelper(activity);
            // The callback and CallbackManager are set and registered before logIn. This lets
            // FacebookLoginCallback route the login result into SocialLoginCallback.
            facebookLoginHelper.callback = new SocialLoginCallback(this);
            facebookLoginHelper.callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(facebookLoginHelper.callbackManager, new FacebookLoginCallback(facebookLoginHelper));
            facebookLoginHelper.logIn();
        }
    }

    /**
     * The checks run in order: empty email, then email format, then the step. Each failure shows a
     * toast and returns, with no progress dialog shown.
     */
    public final void switchEmailAccount(String email, String password) {
        // Validate email
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(switchView(), R.string.gamesdk_toast_please_input_email, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(switchView(), R.string.gamesdk_toast_not_valid_mail, Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 1: check the email first.
        if (!passwordStep) {
            activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
            // The callback is given the email so the check result stays tied to this address. The
            // password is neither read nor checked in this step.
            EmailCheckCallback emailCheckCallback = new EmailCheckCallback(this, email);
            ApiClient.getInstance().service.requestSystemEmailCheckMail(email)
                    .enqueue(new BindCallback(emailCheckCallback));
            return;
        }

        // Step 2: log in with email and password.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(switchView(), R.string.gamesdk_toast_please_input_pw, Toast.LENGTH_SHORT).show();
            return;
        }

        if (SdkState.userBindInfo != null && TextUtils.isEmpty(SdkState.userBindInfo.getEmail()) && TextUtils.isEmpty(SdkState.userBindInfo.getFacebook()) &&
                TextUtils.isEmpty(SdkState.userBindInfo.getGoogle())) {
            // The lambda captures email and password, so the confirmed login uses the values from
            // this submit.
            DialogInterface.OnClickListener listener = (dialog, which) -> confirmEmailSwitch(email, password, dialog, which);
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.gamesdk_alert_message_switch)
                    .setPositiveButton(R.string.gamesdk_yes, listener)
                    .setNegativeButton(R.string.gamesdk_no, null)
                    .setCancelable(true)
                    .show();
        } else {
            activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
            EmailLoginCallback emailLoginCallback = new EmailLoginCallback(this);
            ApiClient.getInstance().service.requestUserLoginGetMailUser(email, password)
                    .enqueue(new UserInfoCallback(emailLoginCallback));
        }
    }

    /**
     * The dialog and which arguments are ignored; it sends the same login request as the direct
     * branch of switchEmailAccount.
     */
    public final void confirmEmailSwitch(String email, String password, DialogInterface dialog, int which) {
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
        EmailLoginCallback emailLoginCallback = new EmailLoginCallback(this);
        ApiClient.getInstance().service.requestUserLoginGetMailUser(email, password)
                .enqueue(new UserInfoCallback(emailLoginCallback));
    }

    public final void closeActivity() {
        switchView().finish();
    }

    public final void confirmSocialSwitch(int requestCode, DialogInterface dialog, int which) {
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
        socialLoginHelper = new GoogleSignInHelper(activity);
        socialLoginHelper.configure(SdkState.googleClientId);
        socialLoginHelper.signIn(requestCode, new SocialBindCallback(this));
    }

    /**
     * The parameters match DialogInterface.OnClickListener, so the method can be passed by
     * reference as the dialog's positive listener.
     */
    public final void confirmFacebookSwitch(DialogInterface dialog, int which) {
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
        facebookLoginHelper = new FacebookLoginHelper(activity);
        facebookLoginHelper.callback = new SocialLoginCallback(this);
        facebookLoginHelper.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookLoginHelper.callbackManager, new FacebookLoginCallback(facebookLoginHelper));
        facebookLoginHelper.logIn();
    }
}
