/*
 * Holds an Activity, a Facebook CallbackManager and an ActionListener. logIn starts a Facebook
 * login that asks for the public_profile and email permissions.
 */
package app.login.social;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.Arrays;

public final class FacebookLoginHelper {
    public final Activity activity;

    public CallbackManager callbackManager;

    public ActionListener callback;

    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The outcome comes through the callback registered with LoginManager and not through a return
     * value. callback must be set before this call, because the no-activity path uses it.
     */
    public void logIn() {
        if (activity == null) {
            callback.onError(new SDKError(-115, "view unattached"));
            return;
        }
        LoginManager.getInstance().logIn(activity, Arrays.asList("public_profile", "email"));
    }
}
