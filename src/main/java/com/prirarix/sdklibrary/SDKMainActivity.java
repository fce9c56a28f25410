/*
 * Host activity that, on creation, turns debug logging on or off from the manifest's debug_mode
 * meta-data and binds the Firebase Analytics instance that FirebaseKit logs through. On pause and
 * resume it notifies IronSource first and then whatever IActivityLife was registered through
 * AndroidKit.init, skipping the latter when none is set.
 */
package com.prirarix.sdklibrary;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.prirarix.sdklibrary.firebase.FirebaseKit;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.player.UnityPlayerActivity;

import adid.fetch.DebugLog;

public class SDKMainActivity extends UnityPlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // GET_META_DATA is needed for metaData to be filled; with no metadata bundle
            // debugEnabled keeps its prior value, and a missing key sets it false.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // debug_mode为true则开启日志打印
                DebugLog.debugEnabled = bundle.getBoolean("debug_mode",false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("IxtaniaLog", "init failed" + e.toString());
        }
        // Runs even when the metadata lookup failed, so FirebaseKit's log calls always have an
        // instance after creation.
        FirebaseKit.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当游戏暂停或不再可见时
        IronSource.onPause(this);
        IActivityLife activityLife = SharedState.activityLife;
        if (activityLife != null) {
            activityLife.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        IActivityLife activityLife = SharedState.activityLife;
        if (activityLife != null) {
            activityLife.onResume();
        }
    }
}
