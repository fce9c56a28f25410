/*
 * Adapts GameSDK payment results for the game's listener: failures are forwarded at once with
 * GameSDK's own message, while pending and successful purchases are posted to the activity's UI
 * thread.
 */
package com.prirarix.sdklibrary.fqg;

import android.app.Activity;

import com.ixtania.gamesdk.GameSDKCallback;

public final class PayAdapter implements GameSDKCallback.PayCallback {
    public final Activity activity;
    public final FQGKitCallback.PayListener listener;

    public PayAdapter(Activity activity, FQGKitCallback.PayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int errorCode, String message) {
        listener.onError(errorCode, message);
    }

    @Override
    public final void onPending(String productId) {
        activity.runOnUiThread(() -> {
            listener.onPending(productId);
        });
    }

    @Override
    public final void onSuccess(double price, String currencyCode, String orderId, String productId, int orderStatus, String json) {
        activity.runOnUiThread(() -> {
            // Every success field, including order status and the raw json, is passed through
            // unchanged; no parsing or checking happens here.
            listener.onResponse(price, currencyCode, orderId, productId, orderStatus, json);
        });
    }
}
