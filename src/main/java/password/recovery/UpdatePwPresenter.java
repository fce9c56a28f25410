/*
 * Drives the change-password screen. Three toggles switch each password field between visible and
 * masked text, and the back and forgot-password actions close the screen. submitNewPassword checks
 * the three inputs and then sends the change request with a ResetPasswordResponseHandler. Toasts
 * and finishing use the inherited view, while the progress dialog and the new Intent use the
 * activity passed to the constructor. The request reads the session and the bound email from
 * SdkState, so both must be set first.
 */
package password.recovery;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;

import account.contract.LoginPresenter;
import api.ApiClient;
import passwordflow.ResetPasswordResponseHandler;
import passwordflow.UpdatePasswordState;

public final class UpdatePwPresenter extends LoginPresenter {
    public final UpdatePasswordState state;
    public final UpdPwActivity activity;

    /**
     * All three flags start false, so the first toggle of each field sets its flag true and shows
     * the text.
     */
    public boolean oldPwVisible;
    public boolean newPwVisible;
    public boolean confirmPwVisible;

    public UpdatePwPresenter(UpdPwActivity activity) {
        super();
        this.activity = activity;
        state = new UpdatePasswordState();
    }

    // 供回调类访问view
    public static BaseView viewForSuccessToast(UpdatePwPresenter presenter) {
        return presenter.view;
    }

    /**
     * Returns the same view as viewForSuccessToast; the three accessors differ only in name.
     */
    public static BaseView viewForFinish(UpdatePwPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForErrorToast(UpdatePwPresenter presenter) {
        return presenter.view;
    }

    @Override
    public final void init() {

    }

    public void toggleNewPwVisibility(){
        newPwVisible=!newPwVisible;
        // Index 0 means visible: a true flag picks eyeIcons[0] and plain text, and a false flag
        // picks eyeIcons[1] and masked text. For example, the first call sets the flag true and so
        // uses index 0.
        int iconIndex =newPwVisible?0:1;
        final UpdPwActivity view = (UpdPwActivity) this.view;
        view.binding.eyeNewButton.setImageResource(view.eyeIcons[iconIndex]);
        if (iconIndex == 0){
            view.binding.newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.binding.newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    public void toggleConfirmPwVisibility(){
        confirmPwVisible=!confirmPwVisible;
        int iconIndex =confirmPwVisible?0:1;
        final UpdPwActivity view = (UpdPwActivity) this.view;
        view.binding.eyeConfirmButton.setImageResource(view.eyeIcons[iconIndex]);
        if (iconIndex == 0){
            view.binding.confirmPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.binding.confirmPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void toggleOldPwVisibility(){
        oldPwVisible=!oldPwVisible;
        int iconIndex =oldPwVisible?0:1;
        final UpdPwActivity view = (UpdPwActivity) this.view;
        view.binding.eyeOldButton.setImageResource(view.eyeIcons[iconIndex]);
        if (iconIndex == 0){
            view.binding.oldPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            view.binding.oldPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void onBackClicked() {
        ((UpdPwActivity) view).finish();
    }

    public void goToForgetPassword() {
        UpdPwActivity view = (UpdPwActivity) this.view;
        // The current screen is finished before the forgot-password screen starts, and the bound
        // email is passed along as the email extra.
        view.finish();
        Intent intent = new Intent(activity, ForgetPwActivity.class);
        intent.putExtra("email", SdkState.userBindInfo.getEmail());
        activity.startActivity(intent);
    }

    public void submitNewPassword(String oldPw, String newPw, String confirmPw){
        // TextUtils.isEmpty treats null and empty strings alike, so any blank field stops here
        // with a toast and no request.
        if (TextUtils.isEmpty(oldPw) || TextUtils.isEmpty(newPw) || TextUtils.isEmpty(confirmPw)){
            UpdPwActivity view = (UpdPwActivity) this.view;
            Toast.makeText(view, R.string.gamesdk_toast_please_input_pw, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.equals(newPw, confirmPw)) {
            UpdPwActivity view = (UpdPwActivity) this.view;
            Toast.makeText(view, R.string.gamesdk_toast_twice_pw_not_match, Toast.LENGTH_SHORT).show();
        } else {
            // Shown before the request is sent; ResetPasswordResponseHandler.onComplete dismisses
            // it.
            activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
            String sessionId = SdkState.user.getSessionId();
            String email = SdkState.userBindInfo.getEmail();
            ResetPasswordCallback callback = new ResetPasswordCallback(this);
            ApiClient.getInstance().service.requestUserAccountUdpPassword(sessionId, email, oldPw, newPw)
                    .enqueue(new ResetPasswordResponseHandler(callback));
        }
    }
}
