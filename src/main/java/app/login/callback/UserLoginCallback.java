/*
 * Handles the response of a user login request. It turns the response JSON into a User and sends
 * success or error on to a SwitchAccountHandler.
 */
package app.login.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import com.ixtania.gamesdk.base.ActionListener;

import network.ResponseHandler;

public final class UserLoginCallback extends ResponseHandler<User> {

    public final ActionListener<User> callback;

    public UserLoginCallback(ActionListener<User> callback) {

        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(User user) {

        // Sends an empty extra-argument array, since the handler reads only the User.
        callback.onEvent(user, new Object[0]);
    }

    @Override
    public User parseJson(JSONObject jsonObject) {

        // Builds the User from the JSON fields with fastjson.
        return JSON.toJavaObject(jsonObject, User.class);
    }

    @Override
    public void onError(SDKError error) {

        callback.onError(error);
    }

    /**
     * Nothing is done on completion, because success and error already notify the handler.
     */
    @Override
    public void onComplete() {

    }
}
