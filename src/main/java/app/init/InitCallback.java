/*
 * Turns an init-config server response into an InitConfig and hands it to an ActionListener<InitConfig>.
 * parseJson maps the JSON, onSuccess forwards the mapped object, and errors are passed on
 * unchanged; onComplete does nothing.
 */
package app.init;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.InitConfig;
import com.ixtania.gamesdk.entity.SDKError;

import network.ResponseHandler;
import com.ixtania.gamesdk.base.ActionListener;

public final class InitCallback extends ResponseHandler {
    public final ActionListener<InitConfig> listener;

    public InitCallback(ActionListener<InitConfig> listener) {
        this.listener = listener;
    }

    @Override
    public Object parseJson(JSONObject json) {
        return JSON.toJavaObject(json, InitConfig.class);
    }

    @Override
    public void onSuccess(Object data) {
        InitConfig config = (InitConfig) data;
        // An empty array rather than null is passed as the args.
        listener.onEvent(config, new Object[0]);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(SDKError e) {
        listener.onError(e);
    }
}
