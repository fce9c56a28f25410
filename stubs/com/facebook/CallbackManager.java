/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not the real library.
 * The activity hands its results here; the login result (request code 64206) goes to the callback
 * that LoginManager.registerCallback put on this manager: RESULT_OK with the token extra
 * LoginManager.EXTRA_ACCESS_TOKEN is a success, RESULT_CANCELED a cancel, anything else an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public final class CallbackManager {

    /** Stand-in only: set by LoginManager.registerCallback. */
    public FacebookCallback<LoginResult> loginCallback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else {
            loginCallback.onError(new FacebookException("Login failed, result code " + resultCode));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
