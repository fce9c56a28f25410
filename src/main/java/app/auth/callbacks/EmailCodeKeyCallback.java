/*
 * Handles a response that carries an email_code_key. parseJson takes that string out, onSuccess
 * hands it to the VerifyCodeCallback with an empty extras array, and errors go to the same
 * callback. Nothing runs on completion.
 */
package app.auth.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.bindemail.presenter.VerifyCodeCallback;

import network.ResponseHandler;

/**
 * 从响应中取出 email_code_key，交给 VerifyCodeCallback。
 */
public final class EmailCodeKeyCallback extends ResponseHandler {

    public final VerifyCodeCallback verifyCallback;

    public EmailCodeKeyCallback(VerifyCodeCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // Whatever this returns is what onSuccess receives, so it must stay a String for the cast
        // there.
        return data.getString("email_code_key");
    }

    @Override
    public final void onSuccess(Object data) {
        verifyCallback.onEvent((String) data, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        verifyCallback.onError(error);
    }

    @Override
    public final void onComplete() {
    }
}
