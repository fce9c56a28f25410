/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not the real library:
 * the access token a login returns.
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
