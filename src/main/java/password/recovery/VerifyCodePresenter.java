/*
 * Runs the screen where the user enters the emailed code and a new password. init shows which
 * address the code went to and starts a 60-second lock on the resend button through
 * ResendCodeTimer. togglePasswordVisibility flips the password field between masked and plain
 * text. submitVerifyCode checks that both inputs are non-empty, shows a progress dialog, and sends
 * the email, the fixed value 2 and the code to the check endpoint, with ResetPwRequestCallback
 * holding the password. Every screen access casts the protected view to ForgetPwVerifyActivity.
 */
package password.recovery;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;
import account.contract.AccountLoginPresenter;
import api.ApiClient;
import passwordflow.EmailCodeCallback;
import passwordflow.PasswordFlowModel;

public final class VerifyCodePresenter extends AccountLoginPresenter {
    /**
     * Starts false, matching a masked field; each toggle flips it first, then picks the icon and
     * transformation from the new value.
     */
    public boolean passwordVisible;
    /**
     * Replaced on every startResendTimer call with the newly started timer.
     */
    public CountDownTimer resendTimer;
    public final ForgetPwVerifyActivity activity;
    public final String email;
    public final PasswordFlowModel model;

    public VerifyCodePresenter(ForgetPwVerifyActivity activity, String email) {
        this.activity = activity;
        this.email = email;
        this.model = new PasswordFlowModel();
    }

    // Static accessors that expose the protected view to the callbacks of this package.
    public static BaseView getActiveView(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getCurrentView(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewRef(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForResetFinish(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForResetError(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForResendClickable(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForResendText(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForCountdown(VerifyCodePresenter presenter) {
        return presenter.view;
    }

    @Override
    public final void init() {
        String formatted = String.format(
                this.activity.getString(R.string.gamesdk_bind_mail_verify_info), this.email
        );
        // The cast throws ClassCastException if another view type is attached, and reading binding
        // throws NullPointerException if no view is attached yet.
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) this.view;
        view.binding.infoText.setText(formatted);
        view.binding.resendButton.setClickable(false);
        this.startResendTimer();
    }

    public final void startResendTimer() {
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) this.view;
        view.binding.resendButton.setClickable(false);
        // start() returns the timer itself, so it can be stored; the button stays unclickable
        // until the timer's onFinish after 60000 ms.
        this.resendTimer = new ResendCodeTimer(this, 60000L).start();
    }

    public final void togglePasswordVisibility() {
        boolean shown = !this.passwordVisible;
        this.passwordVisible = shown;
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) this.view;
        // Index 1 when the password is now hidden, 0 when shown; toggling from hidden sets shown to
        // true and picks eyeIcons[0].
        int index = !shown ? 1 : 0;
        view.binding.eyeButton.setImageResource(view.eyeIcons[index]);
        if (this.passwordVisible) {
            // HideReturnsTransformationMethod shows the typed characters plainly, which
            // PasswordTransformationMethod below masks again.
            view.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
        view.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public final void submitVerifyCode(String code, String password) {
        // The code is checked before the password, so with both empty only the code toast appears;
        // the request goes out only when both are non-empty.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText((ForgetPwVerifyActivity) this.view,
                    R.string.gamesdk_toast_please_input_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText((ForgetPwVerifyActivity) this.view,
                    R.string.gamesdk_toast_please_input_pw, Toast.LENGTH_SHORT).show();
            return;
        }
        String formatted = activity.getText(R.string.gamesdk_progress_info).toString();
        // The dialog opens before the request so it covers the network call; nothing in this
        // method dismisses it.
        activity.showProgressDialog(formatted);
        String email = this.email;
        // The check request gets only the email, 2 and the code; the new password is handed to the
        // callback instead.
        ResetPwRequestCallback callback = 
                new ResetPwRequestCallback(this, password);
        ApiClient.getInstance().service.requestSystemEmailCheckCode(email, 2, code).enqueue(
                new EmailCodeCallback(callback));
    }

    public final void closePage() {
        // Finishing the attached activity is the only step here; the stored resendTimer is left as
        // it is.
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) this.view;
        view.finish();
    }
}
