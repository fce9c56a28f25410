/*
 * Ignores the response body. On success it calls startCountdown() on the callback's presenter
 * instead of forwarding a value, errors go to the ResendCallback, and completion closes the
 * presenter's progress dialog.
 */
package app.auth.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.bindemail.presenter.ResendCallback;

import network.ResponseHandler;

/**
 * 不关心响应体；成功后调用 presenter.startCountdown()，结束时关闭进度条。
 */
public final class DismissCallback extends ResponseHandler {

    public final ResendCallback resendCallback;

    public DismissCallback(ResendCallback resendCallback) {
        this.resendCallback = resendCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        return "";
    }

    @Override
    public final void onSuccess(Object data) {
        // The empty string from parseJson is not used; only the presenter's startCountdown() runs.
        resendCallback.presenter.startCountdown();
    }

    @Override
    public final void onError(SDKError error) {
        resendCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        resendCallback.presenter.verifyActivity.dismissProgressDialog();
    }
}
