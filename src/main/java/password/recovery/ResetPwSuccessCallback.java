/*
 * Finishes the forgotten-password flow. On success it stores the presenter's email in
 * SdkState.userBindInfo when that object exists, shows a success toast, closes the verify screen,
 * and notifies any account-center callback with EVENT_FORGET_PASSWORD. Errors only show a toast,
 * and onAction dismisses the progress dialog.
 */
package password.recovery;

import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;

import app.deviceinfo.ErrorMapper;

public final class ResetPwSuccessCallback implements ActionListener {
    public final VerifyCodePresenter presenter;
    public ResetPwSuccessCallback(VerifyCodePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public final void onEvent(Object data, Object... params) {
        String successData = (String) data;
        if(SdkState.userBindInfo!=null){
            SdkState.userBindInfo.setEmail(presenter.email);
        }
        // The toast uses the activity as its context before the next line finishes the screen;
        // both come from the presenter's view accessors.
        ForgetPwVerifyActivity activity = (ForgetPwVerifyActivity) VerifyCodePresenter.getViewRef(presenter);
        Toast.makeText(activity, R.string.gamesdk_toast_reset_pw_success, Toast.LENGTH_SHORT).show();
        ((ForgetPwVerifyActivity)VerifyCodePresenter.viewForResetFinish(presenter)).finish();
        if (SdkState.accountCenterCallback != null){
            SdkState.accountCenterCallback.onEvent("EVENT_FORGET_PASSWORD");
        }
    }

    @Override
    public final void onError(SDKError error) {
        // Unlike ResetPwRequestCallback.onError, this does not dismiss the dialog;
        // ResetPwSuccessHandler.onComplete does that instead.
        ForgetPwVerifyActivity activity = (ForgetPwVerifyActivity) VerifyCodePresenter.viewForResetError(presenter);
        Toast.makeText(activity, ErrorMapper.getMessage(activity, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAction() {
        presenter.activity.dismissProgressDialog();
    }
}
