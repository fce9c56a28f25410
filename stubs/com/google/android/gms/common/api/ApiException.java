/*
 * Stand-in for Google Play services (com.google.android.gms:play-services-base), not the real library:
 * a failed call with its status code.
 */
package com.google.android.gms.common.api;

public final class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
