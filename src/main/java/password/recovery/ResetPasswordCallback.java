/*
 * Reports the result of a password update on UpdPwActivity. Success shows a confirmation toast and
 * closes the screen. When a host has registered an account-center callback in SdkState, success
 * also notifies it with "EVENT_UPDATE_PASSWORD". Failure shows the mapped error message and leaves
 * the screen open for another attempt. onAction only dismisses the progress dialog.
 */
package password.recovery;

import android.widget.Toast;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;
import app.deviceinfo.ErrorMapper;

public final class ResetPasswordCallback implements ActionListener {
    public final UpdatePwPresenter presenter;

    public ResetPasswordCallback(UpdatePwPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onEvent(Object result, Object[] args) {
        UpdPwActivity view = (UpdPwActivity) UpdatePwPresenter.viewForSuccessToast(
                this.presenter);
        Toast.makeText(view, R.string.gamesdk_toast_reset_pw_success, Toast.LENGTH_SHORT).show();
        // The screen is finished before the host is notified, so the host's handler runs after
        // closing has begun.
        ((UpdPwActivity) UpdatePwPresenter.viewForFinish(this.presenter)).finish();
        GameSDKCallback.AccountCenterCallback callback =
                SdkState.accountCenterCallback;
        // The global callback is optional; with none registered, the toast and finish are the only
        // effects.
        if (callback != null) {
            callback.onEvent("EVENT_UPDATE_PASSWORD");
        }
    }

    @Override
    public final void onError(SDKError error) {
        UpdPwActivity view = (UpdPwActivity) UpdatePwPresenter.viewForErrorToast(this.presenter);
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAction() {
        // This is the only place in this class that dismisses the dialog, so onError leaves it
        // open.
        this.presenter.activity.dismissProgressDialog();
    }
}
