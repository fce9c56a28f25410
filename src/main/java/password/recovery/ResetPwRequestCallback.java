/*
 * Second step of the forgotten-password flow: it receives the verification code key from
 * EmailCodeCallback and sends the reset request, whose response goes through ResetPwSuccessHandler
 * to a new ResetPwSuccessCallback. On failure it shows the error and dismisses the progress dialog
 * itself, because EmailCodeCallback leaves the dialog open.
 */
package password.recovery;

import android.widget.Toast;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;

import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import passwordflow.ResetPwSuccessHandler;

/**
 * 收到验证码key后请求重置密码
 */
public final class ResetPwRequestCallback implements ActionListener {
    public final String email;
    public final ForgetPwVerifyPresenter presenter;

    public ResetPwRequestCallback(ForgetPwVerifyPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onEvent(Object data, Object... params) {
        String code = (String) data;
        ForgetPwVerifyPresenter presenter = this.presenter;
        String email = this.email;
        String presenterEmail = presenter.email;
        // Passes the presenter's email first, then the email given to this callback, then the code
        // key.
        ResetPwSuccessCallback success = new ResetPwSuccessCallback(presenter);
        ApiClient.getInstance().gameSDKService.requestUserAccountResetPassword(presenterEmail, email, code)
                .enqueue(new ResetPwSuccessHandler(success));
    }

    @Override
    public final void onError(SDKError error) {
        ForgetPwVerifyActivity activity = (ForgetPwVerifyActivity) ForgetPwVerifyPresenter.getCurrentView(this.presenter);
        Toast.makeText(activity, ErrorMapper.getErrorMessage(activity, error), Toast.LENGTH_SHORT).show();
        presenter.activity.dismissProgressDialog();
    }

    /**
     * Nothing to do here; the dialog is closed by onError or later by ResetPwSuccessHandler.
     */
    @Override
    public final void onAction() {
    }
}
