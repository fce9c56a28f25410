/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login), not the real library.
 * logIn starts the login screen for result with request code 64206; the activity passes the result
 * to CallbackManager.onActivityResult. No session is kept, so logging out has nothing to clear.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {

    /** The request code of the login screen. */
    public static final int REQUEST_CODE = 64206;
    /** Stand-in only: the result Intent's extra holding the access token. */
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.loginCallback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
    }
}
