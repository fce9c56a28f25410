/*
 * Reads the order_id string from a JSON response and passes it to an OrderIdListener. Errors are
 * forwarded too, while completion is ignored.
 */
package pay;

import app.pay.OrderIdListener;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import network.ResponseHandler;

public final class OrderIdHandler extends ResponseHandler<String> {
    public final OrderIdListener callback;

    public OrderIdHandler(OrderIdListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        callback.onEvent(data, new Object[0]);
    }

    @Override
    public String parseJson(JSONObject jsonObject) {
        // When the order_id key is absent, fastjson's getString returns null rather than throwing.
        return jsonObject.getString("order_id");
    }

    @Override
    public void onError(SDKError e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
