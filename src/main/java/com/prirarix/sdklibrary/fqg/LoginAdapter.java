/*
 * Adapts GameSDK login results to the game's listener: failures are forwarded at once, and
 * successes are posted to the activity's UI thread.
 */
package com.prirarix.sdklibrary.fqg;

import android.app.Activity;

import com.ixtania.gamesdk.GameSDKCallback;

public final class LoginAdapter implements GameSDKCallback.LoginCallback {
    public final Activity activity;
    public final FQGKitCallback.LoginListener listener;

    public LoginAdapter(Activity activity, FQGKitCallback.LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int errorCode) {
        // For code 7 the message reads "errorCode7", with no separator.
        listener.onError(errorCode, "errorCode" + errorCode);
    }

    @Override
    public final void onSuccess(String uid, String token, boolean isNewUser) {
        activity.runOnUiThread(() -> {
            listener.onResponse(uid, token, isNewUser);
        });
    }
}
