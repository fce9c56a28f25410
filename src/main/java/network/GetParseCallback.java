/*
 * Writes the parsed outcome into the GetTask's Message, which the task sends afterwards.
 */
package network;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class GetParseCallback implements ActionListener {
    public final GetTask task;

    public GetParseCallback(final GetTask task) {
        this.task = task;
    }

    @Override
    public void onEvent(Object json, Object... args) {
        // what is set only after parseJson returns; if parseJson throws, the catch in
        // parseResponse routes to onError with -102.
        Object object = this.task.handler.parseJson((com.alibaba.fastjson.JSONObject) json);
        this.task.message.what = 1;
        this.task.message.obj = object;
    }

    @Override
    public void onError(SDKError sDKError) {
        this.task.message.what = 2;
        this.task.message.obj = sDKError;
    }

    @Override
    public void onAction() {
    }
}
