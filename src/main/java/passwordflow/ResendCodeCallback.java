/*
 * Handles the resend-verification-code response: it ignores the body, starts the resend timer on
 * success, sends errors to ResendCodeListener.onError, and dismisses the progress dialog on
 * completion.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.ResendCodeListener;

import network.ResponseHandler;

public final class ResendCodeCallback extends ResponseHandler {
    public final ResendCodeListener callback;
    public ResendCodeCallback(ResendCodeListener listener) {
        callback=listener;
    }
    @Override
    public final Object parseJson(JSONObject data) {
        return "";
    }
    @Override
    public final void onSuccess(Object result) {
        String data=(String)result;
        // Calls the VerifyCodePresenter directly instead of the listener's onEvent, which
        // would start the same timer.
        callback.presenter.startResendTimer();
    }
    @Override
    public final void onError(SDKError error) {
        callback.onError(error);
    }
    @Override
    public final void onComplete() {
        callback.presenter.activity.dismissProgressDialog();
    }
}
