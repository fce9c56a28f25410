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
    public final String password;
    public final VerifyCodePresenter presenter;

    public ResetPwRequestCallback(VerifyCodePresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public final void onEvent(Object data, Object... params) {
        String code = (String) data;
        String presenterEmail = presenter.email;
        // Passes the presenter's email first, then the password given to this callback, then the
        // code key.
        ResetPwSuccessCallback success = new ResetPwSuccessCallback(presenter);
        ApiClient.getInstance().service.requestUserAccountResetPassword(presenterEmail, password, code)
                .enqueue(new ResetPwSuccessHandler(success));
    }

    @Override
    public final void onError(SDKError error) {
        ForgetPwVerifyActivity activity = (ForgetPwVerifyActivity) VerifyCodePresenter.getCurrentView(this.presenter);
        Toast.makeText(activity, ErrorMapper.getMessage(activity, error), Toast.LENGTH_SHORT).show();
        presenter.activity.dismissProgressDialog();
    }

    /**
     * Nothing to do here; the dialog is closed by onError or later by ResetPwSuccessHandler.
     */
    @Override
    public final void onAction() {
    }
}
