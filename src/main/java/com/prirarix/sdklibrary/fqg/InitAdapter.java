/*
 * Maps GameSDK init success to onResponse and failure to onError, both on the calling thread.
 */
package com.prirarix.sdklibrary.fqg;

import com.ixtania.gamesdk.GameSDKCallback;

public final class InitAdapter implements GameSDKCallback.InitCallback {
    public final FQGKitCallback.SimpleListener listener;

    public InitAdapter(FQGKitCallback.SimpleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int errorCode) {
        // Failure code 7 yields the message "errorCode7".
        listener.onError(errorCode, "errorCode" + errorCode);
    }

    @Override
    public final void onSuccess() {
        listener.onResponse();
    }
}
