/*
 * Bridges a response to OpenVerifyCallback: it ignores the body, forwards an empty string to
 * onEvent on success and errors to onError, and on completion dismisses the progress dialog held
 * by the callback presenter's activity.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.OpenVerifyCallback;

import network.ResponseHandler;

public final class ProgressCallback extends ResponseHandler {
    public final OpenVerifyCallback callback;
    public ProgressCallback(OpenVerifyCallback callback) {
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
        callback.presenter.activity.dismissProgressDialog();
    }
}
