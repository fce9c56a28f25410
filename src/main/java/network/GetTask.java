/*
 * Worker-thread body of a GET call. It sends the signed map as a query, lets parseResponse fill
 * the Message through GetParseCallback, and always sends that Message to the handler exactly once.
 */
package network;

import android.os.Message;

import com.ixtania.gamesdk.entity.SDKError;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Response;

public final class GetTask implements Runnable {
    public final String url;
    public final LinkedHashMap params;
    public final ResponseHandler handler;
    public final Message message;

    /**
     * request is not stored; each task gets its own new Message from send, which is filled in
     * place.
     */
    public GetTask(final ApiRequest request, final String url, final LinkedHashMap data,
                   final ResponseHandler handler, final Message message) {
        this.url = url;
        this.params = data;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            Response response = HttpClient.instance.get(this.url, this.params);
            String body = response.body() != null ? response.body().string() : null;
            ApiRequest.parseResponse(body, new GetParseCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure skips parsing and reports error -101 instead.
            this.message.what = 2;
            this.message.obj = new SDKError(-101, "网络请求失败，请检查网络");
        }
        this.handler.sendMessage(this.message);
    }
}
