/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not the real library:
 * the hex helper SignUtils uses.
 */
package com.facebook.appevents.internal;

public final class AppEventUtility {

    /** Lower-case hex, two digits a byte. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
