/*
 * Lazily created singleton that logs level-end and tutorial-complete events to Firebase Analytics
 * through the static instance SDKMainActivity.onCreate assigns; a log method called before that
 * assignment has no instance to log through.
 */
package com.prirarix.sdklibrary.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseKit {
    private static final String TAG = "FirebaseKit";
    private static FirebaseKit mInstance;

    private FirebaseKit() {

    }

    public static FirebaseKit getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseKit();
        }
        return mInstance;
    }

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * 关卡结束时调用
     *
     * @param customLevelId
     * @param success
     */
    public void logLevelEnd(String customLevelId, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", customLevelId);
        // Success is sent as the string "true" or "false", not as a boolean parameter.
        bundle.putString("success", success ? "true" : "false");
        firebaseAnalytics.logEvent("level_end", bundle);
    }

    /**
     * 完成教程
     */
    public void logTutorialComplete() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("tutorial_complete", bundle);
    }
}
