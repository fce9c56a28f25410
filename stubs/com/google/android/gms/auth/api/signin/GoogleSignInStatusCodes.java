/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not the real library.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {

    /** The user left the sign-in screen without signing in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static String getStatusCodeString(int statusCode) {
        if (statusCode == SIGN_IN_CANCELLED) {
            return "Sign in action cancelled";
        }
        return "unknown status code: " + statusCode;
    }
}
