/*
 * Ignores the response body and forwards the outcome to an OpenVerifyCallback. Once the request
 * completes, it closes the progress dialog of that callback's presenter.
 */
package app.auth.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.bindemail.presenter.OpenVerifyCallback;

import network.ResponseHandler;

/**
 * 不关心响应体，把结果转发给 OpenVerifyCallback，结束时关闭进度条。
 */
public final class SimpleCallback extends ResponseHandler {

    public final OpenVerifyCallback openVerifyCallback;

    public SimpleCallback(OpenVerifyCallback openVerifyCallback) {
        this.openVerifyCallback = openVerifyCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // Always yields an empty string, so the String cast in onSuccess holds and the callback
        // gets "".
        return "";
    }

    @Override
    public final void onSuccess(Object data) {
        openVerifyCallback.onEvent((String) data, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        openVerifyCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        // Runs after success or error, so the dialog closes whichever way the request ends.
        openVerifyCallback.presenter.activity.dismissProgressDialog();
    }
}
