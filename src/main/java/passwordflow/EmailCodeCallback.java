/*
 * Reads the email_code_key string from a response and hands it to ResetPwRequestCallback.onEvent,
 * which uses it to send the password reset request; errors go to that callback's onError.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.ResetPwRequestCallback;

import network.ResponseHandler;

public final class EmailCodeCallback extends ResponseHandler {
    public final ResetPwRequestCallback callback;
    public EmailCodeCallback(ResetPwRequestCallback requestCallback) {
        callback=requestCallback;
    }
    @Override
    public final void onSuccess(Object result) {
        String data=(String)result;
        callback.onEvent(data, new Object[0]);
    }
    @Override
    public final Object parseJson(JSONObject data) {
        return data.getString("email_code_key");
    }
    @Override
    public final void onError(SDKError error) {
        callback.onError(error);
    }
    /**
     * Leaves the progress dialog up, because the reset request that follows is still running.
     */
    @Override
    public final void onComplete() {
    }
}
