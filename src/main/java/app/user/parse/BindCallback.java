/*
 * Reads the boolean isBind flag and passes it to EmailCheckCallback.showSwitchResult rather than
 * to an onSuccess method. Errors go to the same callback, and completion closes its presenter's
 * progress dialog.
 */
package app.user.parse;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import app.switchcenter.EmailCheckCallback;

import network.ResponseHandler;

/**
 * 读取响应中的 isBind 字段，交给 EmailCheckCallback.showSwitchResult，结束时关闭进度条。
 */
public final class BindCallback extends ResponseHandler {

    public final EmailCheckCallback emailCheckCallback;

    public BindCallback(EmailCheckCallback emailCheckCallback) {
        this.emailCheckCallback = emailCheckCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // fastjson's getBoolean returns null when the key is absent, so showSwitchResult can
        // receive null.
        return data.getBoolean("isBind");
    }

    @Override
    public final void onSuccess(Object data) {
        emailCheckCallback.showSwitchResult((Boolean) data);
    }

    @Override
    public final void onError(SDKError error) {
        emailCheckCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        // Runs after both success and error, so the dialog closes however the request ends.
        emailCheckCallback.presenter.activity.dismissProgressDialog();
    }
}
