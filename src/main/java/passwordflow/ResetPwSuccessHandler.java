/*
 * Final step of the forgotten-password reset: it ignores the response body, forwards an empty
 * string to ResetPwSuccessCallback.onEvent, routes errors to its onError, and on completion
 * dismisses the progress dialog.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.ResetPwSuccessCallback;

import network.ResponseHandler;

public final class ResetPwSuccessHandler extends ResponseHandler {
    public final ResetPwSuccessCallback callback;
    public ResetPwSuccessHandler(ResetPwSuccessCallback successCallback) {
        callback=successCallback;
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
        // Reaches the dialog through the callback's VerifyCodePresenter and that presenter's
        // activity.
        callback.presenter.activity.dismissProgressDialog();
    }
}
