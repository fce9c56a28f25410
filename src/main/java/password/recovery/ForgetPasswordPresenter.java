/*
 * Handles the first step of password recovery, where the user types an email address. A valid
 * address opens a progress dialog and asks the server whether an account exists for it.
 * AccountCheckCallback carries the address on to the send-code step. An empty or badly formed
 * address only shows a toast. The static accessors let this package's callbacks reach the
 * protected view, which is always cast to ForgetPwActivity.
 */
package password.recovery;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import account.contract.UserPresenter;
import api.ApiClient;
import passwordflow.BindStatusCallback;
import passwordflow.PasswordFlowState;

public final class ForgetPasswordPresenter extends UserPresenter {
    public final ForgetPwActivity activity;
    public final PasswordFlowState model;

    public ForgetPasswordPresenter(ForgetPwActivity activity) {
        this.activity = activity;
        this.model = new PasswordFlowState();
    }

    // Static accessors that expose the protected view to the callbacks of this package.
    public static BaseView viewForSendCodeError(ForgetPasswordPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForSendCodeFinish(ForgetPasswordPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForCheckError(ForgetPasswordPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForAccountMissing(ForgetPasswordPresenter presenter) {
        return presenter.view;
    }

    /**
     * No setup is needed: the screen stays idle until submitEmail runs.
     */
    @Override
    public final void init() {
    }

    public final void submitEmail(String emailInput) {
        // isEmpty rejects null and empty text before the pattern runs, so the matcher never sees
        // null; text with no @ fails the pattern.
        if (!TextUtils.isEmpty(emailInput)
                && Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
            String formatted = activity.getText(R.string.gamesdk_progress_info).toString();
            activity.showProgressDialog(formatted);
            String email = emailInput;
            // The address goes into the callback so the send-code request can reuse it once the
            // account check succeeds.
            AccountCheckCallback callback = 
                    new AccountCheckCallback(this, email);
            ApiClient.getInstance().service.requestSystemEmailCheckMail(email)
                    .enqueue(new BindStatusCallback(callback));
            return;
        }
        // Reached for empty, null or badly formed input; no request is sent and no progress dialog
        // is opened.
        Toast.makeText((ForgetPwActivity) this.view, R.string.gamesdk_toast_not_valid_mail,
                Toast.LENGTH_SHORT).show();
    }

    public final void closePage() {
        ForgetPwActivity view = (ForgetPwActivity) this.view;
        view.finish();
    }
}
