/*
 * Stand-in for internals of the IronSource Ad Quality SDK (com.ironsource:adqualitysdk), not the real library: runs a task on the main looper.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.os.Handler;
import android.os.Looper;

final class p {
    static void ﾒ(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
