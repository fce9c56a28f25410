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
import account.contract.BindingCallbackListener;
import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import passwordflow.PasswordFlowState;
import passwordflow.ProgressCallback;

public final class AccountCheckCallback implements ActionListener {
    public final ForgetPasswordPresenter presenter;
    public final String email;

    public AccountCheckCallback(ForgetPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onEvent(Object result, Object[] loginResult) {
        // Unboxing requires a non-null Boolean: null throws NullPointerException and any other
        // type throws ClassCastException.
        boolean exists = (Boolean) result;
        if (!exists) {
            BindingCallbackListener view = (BindingCallbackListener) ForgetPasswordPresenter.viewForAccountMissing(this.presenter);
            int gamesdk_toast_account_not_exist = R.string.gamesdk_toast_account_not_exist;
            ForgetPwActivity view2 = (ForgetPwActivity) view;
            view2.getClass();
            Toast.makeText(view2, gamesdk_toast_account_not_exist, 0).show();
            // The dialog is dismissed here and in onError because onAction does nothing; on the
            // success path it is left for OpenVerifyCallback.onAction.
            this.presenter.activity.dismissProgressDialog();
            return;
        }
        ForgetPasswordPresenter presenter = this.presenter;
        String email = this.email;
        PasswordFlowState model = presenter.model;
        OpenVerifyCallback callback = 
                new OpenVerifyCallback(presenter, email);
        model.getClass();
        // The same fixed 2 is passed to the code check in VerifyCodePresenter.
        ApiClient.getInstance().service.requestSystemEmailSendCode(email, 2)
                .enqueue(new ProgressCallback(callback));
    }

    @Override
    public final void onError(SDKError error) {
        BindingCallbackListener view = (BindingCallbackListener) ForgetPasswordPresenter.viewForCheckError(this.presenter);
        SDKError error2 = error;
        ForgetPwActivity view2 = (ForgetPwActivity) view;
        view2.getClass();
        Toast.makeText(view2, ErrorMapper.getMessage(view2, error2), 0).show();
        this.presenter.activity.dismissProgressDialog();
    }

    @Override
    public final void onAction() {
    }
}
