/*
 * Acts on the server's answer to whether an account exists for the entered email. A false answer
 * shows an account-missing toast, closes the dialog and ends the flow. A true answer keeps the
 * dialog open and chains a send-code request, whose outcome OpenVerifyCallback handles. An error
 * shows the mapped message and closes the dialog.
 */
package password.recovery;

import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import passwordflow.ProgressCallback;

public final class AccountCheckCallback implements ActionListener {
    public final ForgetPasswordPresenter presenter;
    public final String email;

    public AccountCheckCallback(ForgetPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onEvent(Object result, Object[] args) {
        // Unboxing requires a non-null Boolean: null throws NullPointerException and any other
        // type throws ClassCastException.
        boolean exists = (Boolean) result;
        if (!exists) {
            Toast.makeText((ForgetPwActivity) ForgetPasswordPresenter.viewForAccountMissing(this.presenter),
                    R.string.gamesdk_toast_account_not_exist, Toast.LENGTH_SHORT).show();
            // The dialog is dismissed here and in onError because onAction does nothing; on the
            // success path it is left for OpenVerifyCallback.onAction.
            this.presenter.activity.dismissProgressDialog();
            return;
        }
        OpenVerifyCallback callback = 
                new OpenVerifyCallback(presenter, email);
        // The same fixed 2 is passed to the code check in VerifyCodePresenter.
        ApiClient.getInstance().service.requestSystemEmailSendCode(email, 2)
                .enqueue(new ProgressCallback(callback));
    }

    @Override
    public final void onError(SDKError error) {
        ForgetPwActivity view = (ForgetPwActivity) ForgetPasswordPresenter.viewForCheckError(this.presenter);
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
        this.presenter.activity.dismissProgressDialog();
    }

    @Override
    public final void onAction() {
    }
}
