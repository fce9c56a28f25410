/*
 * An error code with its message: negative codes are the SDK's own, positive ones the server's.
 */
package com.ixtania.gamesdk.entity;

public class SDKError {
    private final int code;
    private final String error;

    public SDKError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
