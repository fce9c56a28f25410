/*
 * Handles the change-password response from UpdatePwPresenter.submitNewPassword: it ignores the
 * body, forwards an empty string to ResetPasswordCallback.onEvent on success, and sends errors to
 * its onError.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.ResetPasswordCallback;

import network.ResponseHandler;

public final class ResetPasswordResponseHandler extends ResponseHandler {
    public final ResetPasswordCallback callback;
    public ResetPasswordResponseHandler(ResetPasswordCallback callback){
        this.callback=callback;
    }
    @Override
    public final Object parseJson(JSONObject data) {
      return "";
    }
    @Override
    public final void onSuccess(Object result) {
        String data=(String)result;
        callback.onEvent(data, new Object[0]);
    }
    @Override
    public final void onError(SDKError error) {
        callback.onError(error);
    }
    @Override
    public final void onComplete() {
        // Dismisses the progress dialog that submitNewPassword shows before enqueuing the request,
        // reaching it through the callback's presenter and activity.
        callback.presenter.activity.dismissProgressDialog();
    }
}
