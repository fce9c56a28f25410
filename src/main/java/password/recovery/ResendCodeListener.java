/*
 * Starts the presenter's resend countdown when a new code is sent, shows the mapped error text as
 * a short toast on failure, and dismisses the progress dialog in onAction.
 */
package password.recovery;

import android.widget.Toast;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;

import app.deviceinfo.ErrorMapper;

/**
 * 重新发送验证码成功后开始计时
 */
public final class ResendCodeListener implements ActionListener {
    public final VerifyCodePresenter presenter;
    public ResendCodeListener(VerifyCodePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public final void onEvent(Object data, Object... params) {
        String successData = (String) data;
        presenter.startResendTimer();
    }

    @Override
    public final void onError(SDKError error) {
        // The presenter's view is cast to ForgetPwVerifyActivity, so this listener only fits that
        // screen; ErrorMapper turns the SDKError into display text.
        ForgetPwVerifyActivity activity = (ForgetPwVerifyActivity) VerifyCodePresenter.getActiveView(presenter);
        Toast.makeText(activity, ErrorMapper.getMessage(activity, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAction() {
        presenter.activity.dismissProgressDialog();
    }
}
