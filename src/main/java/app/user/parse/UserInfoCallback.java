/*
 * Maps the whole response object onto a User and hands it to an EmailLoginCallback with an empty
 * extras array. Errors go to the same callback, and completion closes its presenter's progress
 * dialog.
 */
package app.user.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import app.switchcenter.EmailLoginCallback;

import network.ResponseHandler;

/**
 * 把 JSONObject 整体反序列化为 User，交给 EmailLoginCallback，结束时关闭进度条。
 */
public final class UserInfoCallback extends ResponseHandler {

    public final EmailLoginCallback emailLoginCallback;

    public UserInfoCallback(EmailLoginCallback emailLoginCallback) {
        this.emailLoginCallback = emailLoginCallback;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // The returned User is what onSuccess casts, so the type here and there must match.
        return JSON.toJavaObject(data, User.class);
    }

    @Override
    public final void onSuccess(Object data) {
        User user = (User) data;
        emailLoginCallback.onEvent(user, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        emailLoginCallback.onError(error);
    }

    @Override
    public final void onComplete() {
        // Runs after both success and error, so the dialog closes whichever way the request ends.
        emailLoginCallback.presenter.activity.dismissProgressDialog();
    }
}
