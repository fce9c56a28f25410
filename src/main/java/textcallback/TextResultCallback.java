/*
 * Adapts a network response handler to a BindResultCallback. The response body is ignored, so
 * success always forwards an empty string to onEvent with no extra arguments. Errors go straight
 * to onError, and completion does nothing.
 */
package textcallback;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import account.login.BindResultCallback;

import network.ResponseHandler;

public final class TextResultCallback extends ResponseHandler {
    public final BindResultCallback callback;
    public TextResultCallback(BindResultCallback callback) {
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

    }
}
