/*
 * Response handler that discards everything: parsing always yields an empty string, and its
 * success, completion and error hooks do nothing.
 */
package pay;

import app.billing.ConsumeCallback;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import network.ResponseHandler;

public final class EmptyPayHandler extends ResponseHandler<String> {
    public EmptyPayHandler(ConsumeCallback callback) {

    }

    @Override
    public String parseJson(JSONObject jsonObject) {
        return "";
    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(SDKError e) {

    }
}
