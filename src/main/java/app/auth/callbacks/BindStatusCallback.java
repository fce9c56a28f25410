/*
 * Reads the boolean isBind flag from a response and passes it, with an empty extras array, to a
 * SendCodeCallback. Errors go to the same callback, and completion does nothing, so no progress
 * dialog is closed here.
 */
package app.auth.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.bindemail.presenter.SendCodeCallback;

import network.ResponseHandler;

/**
 * 读取响应中的 isBind 字段，交给 SendCodeCallback。
 */
public final class BindStatusCallback extends ResponseHandler {

    public final SendCodeCallback sendCodeCallback;

    public BindStatusCallback(SendCodeCallback sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // fastjson's getBoolean returns null when the key is absent, and that null then reaches
        // onSuccess.
        return data.getBoolean("isBind");
    }

    @Override
    public final void onSuccess(Object data) {
        sendCodeCallback.onEvent((Boolean) data, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        sendCodeCallback.onError(error);
    }

    @Override
    public final void onComplete() {
    }
}
