/*
 * Starts a Google or Facebook sign-in from the attached account view while a user is logged in. It
 * pairs each provider helper with a bind handler that later swaps the current account. The helpers
 * are stored on the view so that the activity result and later sign-out can reach them.
 */
package switching;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.entity.SDKError;

import accountbase.BaseAccountView;
import account.presenter.AccountPresenter;
import app.login.callback.LoginHandler;
import app.login.social.FacebookLoginCallback;
import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;

public final class SocialLoginPresenter extends AccountPresenter {

    public final LoginHandler loginHandler = new LoginHandler();

    // Gives the bind handlers access to the protected view
    public static BaseView getFacebookView(SocialLoginPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getGoogleView(SocialLoginPresenter presenter) {
        return presenter.view;
    }

    /**
     * Does nothing when no user is logged in, when the view is detached, or when type is neither
     * "google" nor "facebook".
     */
    public void loginWithSocial(String type) {
        if (SdkState.user != null) {
            switch (type) {
                case "google":
                    if (isViewAttached()) {
                        BaseAccountView v = (BaseAccountView) view;
                        // SdkState.googleClientId is the Google server client id.
                        String clientId = SdkState.googleClientId;
                        GoogleBindHandler handler = new GoogleBindHandler(this);
                        Activity activity = v.activity;
                        if (activity == null) {
                            // Reports the missing activity through the handler, so the failure
                            // reaches the switch-account callback.
                            handler.onError(new SDKError(-115, "view unattached"));
                            return;
                        }
                        // A new helper replaces any earlier one on the view, so the result and
                        // sign-out act on this attempt.
                        v.googleHelper = new GoogleSignInHelper(activity);
                        v.googleHelper.configure(clientId);
                        v.googleHelper.signIn(1, handler);
                    }
                    break;
                case "facebook":
                    if (isViewAttached()) {
                        BaseAccountView v = (BaseAccountView) view;
                        FacebookBindHandler handler = new FacebookBindHandler(this);
                        Activity activity = v.activity;
                        if (activity == null) {
                            handler.onError(new SDKError(-115, "view unattached"));
                            return;
                        }
                        FacebookLoginHelper helper = new FacebookLoginHelper(activity);
                        v.facebookHelper = helper;
                        helper.callback = handler;
                        // A new CallbackManager is created and registered before the login starts,
                        // so the result goes to FacebookLoginCallback and then to the bind
                        // handler.
                        helper.callbackManager = CallbackManager.Factory.create();
                        LoginManager.getInstance().registerCallback(helper.callbackManager, new FacebookLoginCallback(helper));
                        v.facebookHelper.logIn();
                    }
                    break;
            }
        }
    }

    /**
     * No setup is needed.
     */
    @Override
    public void init() {}
}
