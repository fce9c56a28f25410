/*
 * Receives a request outcome on the handler's Looper thread. what 1 calls onSuccess, what 2 calls
 * onError, other codes call neither, and onComplete always follows. parseJson runs earlier, on the
 * worker thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtania.gamesdk.entity.SDKError;

public abstract class ResponseHandler<T> extends Handler {
    public ResponseHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Its return value becomes message.obj and thus the argument of onSuccess.
     */
    public abstract T parseJson(final com.alibaba.fastjson.JSONObject json);

    public abstract void onSuccess(final T data);

    public abstract void onError(final SDKError error);

    public abstract void onComplete();

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                // message.obj 预期是 SDKError 实例
                onError((SDKError) message.obj);
            }
        } else {
            onSuccess((T) message.obj);
        }

        onComplete();
    }
}
