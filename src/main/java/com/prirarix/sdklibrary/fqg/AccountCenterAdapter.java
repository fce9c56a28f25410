/*
 * Passes GameSDK account-center close and event callbacks unchanged to the game's FQGKitCallback
 * listener, on whatever thread GameSDK calls them.
 */
package com.prirarix.sdklibrary.fqg;

import com.ixtania.gamesdk.GameSDKCallback;

public final class AccountCenterAdapter implements GameSDKCallback.AccountCenterCallback {
    public final FQGKitCallback.AccountCenterCallback callback;

    public AccountCenterAdapter(FQGKitCallback.AccountCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClose() {
        callback.onClose();
    }

    @Override
    public final void onEvent(String jsObject) {
        // The event payload is forwarded as the raw string received.
        callback.onEvent(jsObject);
    }
}
