/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library.
 * getSignInIntent is started for result; whatever answers it (under Robolectric, the test) returns
 * the ID token in the extra GoogleSignIn.EXTRA_ID_TOKEN. No account is remembered, so signing out
 * has nothing to clear.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("server_client_id", options.serverClientId);
    }

    public Task<Void> signOut() {
        return Task.completed(null, null);
    }
}
