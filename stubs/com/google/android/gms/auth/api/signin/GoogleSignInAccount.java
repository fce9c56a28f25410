/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library:
 * the signed-in account, carrying the ID token from the sign-in result.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
