/*
 * Turns a response object into a User and hands it to EmailSwitchListener.onEvent; errors go to
 * the listener's onError, and completion does nothing.
 */
package usercallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import emailswitch.EmailSwitchListener;

import network.ResponseHandler;

public final class UserInfoCallback extends ResponseHandler {
    public final EmailSwitchListener callback;
    public UserInfoCallback(EmailSwitchListener callback){
        super();
        this.callback=callback;
    }
    @Override
    public final void onSuccess(Object result) {
        User data = (User) result;
        callback.onEvent(data, new Object[0]);
    }
    @Override
    public final Object parseJson(JSONObject data) {
        // fastjson maps JSON keys onto User's properties by name, and keys with no matching
        // property are ignored.
        User user = JSON.toJavaObject(data, User.class);
        return user;
    }
    @Override
    public final void onError(SDKError error) {
        callback.onError(error);
    }
    @Override
    public final void onComplete() {
    }
}
