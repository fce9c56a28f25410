/*
 * Adapts a ResponseHandler to an ActionListener. fastjson maps the JSON body onto a PayResult, and
 * success, error and completion are forwarded to the listener's onEvent, onError and onAction.
 */
package pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.PayResult;
import com.ixtania.gamesdk.entity.SDKError;
import network.ResponseHandler;

public final class PayResultHandler extends ResponseHandler<PayResult> {
    public final ActionListener<PayResult> callback;

    public PayResultHandler(ActionListener<PayResult> callback) {

        this.callback = callback;
    }

    @Override
    public void onSuccess(PayResult data) {
        // onEvent gets the parsed result with no extra message arguments.
        callback.onEvent(data);
    }

    @Override
    public PayResult parseJson(JSONObject jsonObject) {
        return JSON.toJavaObject(jsonObject, PayResult.class);
    }

    @Override
    public void onError(SDKError e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
        callback.onAction();
    }
}
