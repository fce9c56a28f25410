/*
 * Reads the isBind flag from a response as a Boolean and passes it to
 * AccountCheckCallback.onEvent; errors go to its onError and completion does nothing.
 */
package passwordflow;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import password.recovery.AccountCheckCallback;

import network.ResponseHandler;

public final class BindStatusCallback extends ResponseHandler {
    public final AccountCheckCallback callback;
    public BindStatusCallback(AccountCheckCallback callback) {
        super();
        this.callback=callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result still passes the cast, so onEvent can receive null instead of true or
        // false.
        Boolean binded=(Boolean) result;
        callback.onEvent(binded, new Object[0]);

    }

    @Override
    public final Object parseJson(JSONObject data) {
        Boolean binded=data.getBoolean("isBind");
        return binded;
    }

    @Override
    public final void onError(SDKError error) {
     callback.onError(error);
    }


    @Override
    public final void onComplete() {

    }
}
