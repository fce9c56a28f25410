/*
 * State of one GameSDK: the initialized flag, the social mode, and the views and presenters of the
 * current bind or switch. initialize reads the app's settings, sets up the stores, collects the
 * device ids and then asks the server for the init config.
 */
package control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtania.gamesdk.SdkState;
import com.prirarix.sdklibrary.R;

import java.io.File;

import accountbase.BaseAccountView;
import api.ApiClient;
import app.deviceinfo.CacheHolder;
import app.deviceinfo.DeviceIdInitializer;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.DiskCache;
import app.sdkinit.InitCallback;
import app.sdkinit.InitPresenter;
import deviceinfo.AppContext;
import ui.InitView;

public final class SdkControl {
    /**
     * 1 while binding, 2 while switching: onActivityResult routes sign-in results by it.
     */
    public static int mode;
    public boolean initialized;
    public BaseAccountView loginView;
    public BaseAccountView accountView;
    public account.login.SocialLoginPresenter socialLogin;
    public switching.SocialLoginPresenter switchLogin;

    public void initialize(Activity activity) {
        Context context = activity.getApplicationContext();
        AppContext.context = context;
        DevicePrefs.prefs = context.getSharedPreferences("gamesdk", Context.MODE_PRIVATE);
        CacheHolder.cache = new DiskCache(new File(context.getCacheDir(), "gamesdk"));
        SdkState.appId = context.getString(R.string.fsdk_app_id);
        SdkState.googleClientId = context.getString(R.string.google_client_id);
        ApiClient.baseUrl = context.getString(com.ixtania.gamesdk.R.string.sdk_server_url);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SdkState.versionCode = info.versionCode;
            SdkState.versionDesc = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DeviceIdInitializer.start(context, () -> {
            InitPresenter presenter = new InitPresenter();
            presenter.attachView(new InitView(this));
            ApiClient.getInstance().service.requestInit()
                    .enqueue(new app.init.InitCallback(new InitCallback(presenter)));
        });
    }
}
