/*
 * Maps the whole response object onto a User and hands it to a SwitchResultListener with an empty
 * extras array. Errors go to the same callback.
 */
package app.user.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import app.switchcenter.SwitchResultListener;

import network.ResponseHandler;

/**
 * 把 JSONObject 整体反序列化为 User，交给 SwitchResultListener。
 * 结束时不关闭进度条。
 */
public final class UserCallback extends ResponseHandler {

    public final SwitchResultListener switchListener;

    public UserCallback(SwitchResultListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final Object parseJson(JSONObject data) {
        // JSON.toJavaObject copies keys that match User properties. Unknown keys are dropped, and
        // missing ones leave the fields at their defaults.
        return JSON.toJavaObject(data, User.class);
    }

    @Override
    public final void onSuccess(Object data) {
        User user = (User) data;
        switchListener.onEvent(user, new Object[0]);
    }

    @Override
    public final void onError(SDKError error) {
        switchListener.onError(error);
    }

    /**
     * Empty, so no progress dialog is closed when this request finishes.
     */
    @Override
    public final void onComplete() {
    }
}
