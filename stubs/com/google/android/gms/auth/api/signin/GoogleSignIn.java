/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library.
 * A sign-in result is an activity result: the ID token is read from the result Intent's extra
 * EXTRA_ID_TOKEN; a null Intent or one without the token is a cancel (SIGN_IN_CANCELLED).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    /** Stand-in only: the result Intent's extra holding the ID token. */
    public static final String EXTRA_ID_TOKEN = "id_token";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Task.completed(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        return Task.completed(new GoogleSignInAccount(idToken), null);
    }
}
