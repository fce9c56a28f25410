/*
 * Ignores the response body and forwards the outcome to a BindResultListener. When the request
 * completes, it closes the progress dialog on the listener's presenter activity.
 */
package app.user.parse;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.switchcenter.BindResultListener;

import network.ResponseHandler;

/**
 * 不关心响应体，把结果转发给 BindResultListener，结束时关闭进度条。
 */
public final class ProgressDismissCallback extends ResponseHandler {

    public final BindResultListener bindResultListener;

    public ProgressDismissCallback(BindResultListener bindResultListener) {
        this.bindResultListener = bindResultListener;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // Always yields an empty string, so the String cast in onSuccess holds and the listener
        // gets "".
        return "";
    }

    @Override
    public final void onSuccess(Object data) {
        bindResultListener.onEvent((String) data, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        bindResultListener.onError(error);
    }

    @Override
    public final void onComplete() {
        // The dialog is reached through the presenter's activity, and this runs after both
        // success and error.
        bindResultListener.presenter.activity.dismissProgressDialog();
    }
}
