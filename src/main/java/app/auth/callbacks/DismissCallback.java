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

    public final ResendCallback presenterCallback;

    public DismissCallback(ResendCallback presenterCallback) {
        this.presenterCallback = presenterCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        return "";
    }

    @Override
    public final void onSuccess(Object data) {
        String s = (String) data;
        // The empty string from parseJson is cast but not used; only the presenter's
        // startCountdown() runs.
        presenterCallback.presenter.startCountdown();
    }

    @Override
    public final void onError(SDKError error) {
        presenterCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        presenterCallback.presenter.verifyActivity.dismissProgressDialog();
    }
}
