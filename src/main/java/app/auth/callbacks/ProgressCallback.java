/*
 * Ignores the response body and forwards the outcome to a BindSuccessCallback. Once the request
 * completes, it closes the progress dialog of that callback's presenter.
 */
package app.auth.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.bindemail.presenter.BindSuccessCallback;

import network.ResponseHandler;

/**
 * 不关心响应体，把结果转发给 BindSuccessCallback，结束时关闭进度条。
 */
public final class ProgressCallback extends ResponseHandler {

    public final BindSuccessCallback bindSuccessCallback;

    public ProgressCallback(BindSuccessCallback bindSuccessCallback) {
        this.bindSuccessCallback = bindSuccessCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // Always yields an empty string, so the String cast in onSuccess holds and the callback
        // gets "".
        return "";
    }

    @Override
    public final void onSuccess(Object data) {
        bindSuccessCallback.onEvent((String) data, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        bindSuccessCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        // Reached through bindSuccessCallback.presenter.verifyActivity, so each link must be
        // non-null when the request finishes, on success and on error.
        bindSuccessCallback.presenter.verifyActivity.dismissProgressDialog();
    }
}
