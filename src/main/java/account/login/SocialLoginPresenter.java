/*
 * Starts linking a Facebook or Google account to the signed-in user. bindPlatform first needs
 * SdkState.user, and otherwise reports failure through SdkState.bindCallback. For each platform it
 * builds a login helper on the login view's activity and gives it a FacebookBindRequest or
 * GoogleBindRequest listener, which later sends the token to the server. Any other bindType, or a
 * detached view, makes no call.
 */
package account.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.entity.SDKError;

import accountbase.BaseAccountView;
import accountpresenter.AccountBasePresenter;
import app.deviceinfo.ErrorMapper;
import app.login.social.FacebookLoginCallback;
import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;
import textcallback.BindingService;

public final class SocialLoginPresenter extends AccountBasePresenter{
  public final BindingService bindingService = new BindingService();

  @Override public final void init() {

  }

  public final void bindPlatform(String bindType) {
    // With no signed-in user it returns before any platform is contacted, sending a -105 error
    // through ErrorMapper to the bind callback if one is set.
    if (SdkState.user == null) {
      GameSDKCallback.BindCallback callback = SdkState.bindCallback;
      if (callback != null) {
        callback.onFailure(ErrorMapper.map(new SDKError(-105,"")));
      }
      return;
    }

    switch (bindType) {
      case "facebook":
        if (isViewAttached()) {
          BaseAccountView loginView = (BaseAccountView) view;
          FacebookBindRequest listener = new FacebookBindRequest(this);
          Activity activity = loginView.activity;
          // A missing activity is reported through the listener's own onError, which forwards the
          // -115 error to the bind callback.
          if (activity == null) {
            listener.onError(new SDKError(-115, "view unattached"));
            return;
          }
          FacebookLoginHelper facebookHelper = new FacebookLoginHelper(activity);
          loginView.facebookHelper = facebookHelper;
          facebookHelper.callback = listener;
          // Each attempt gets a new CallbackManager, and FacebookLoginCallback is registered on
          // it. The listener is set before logIn runs.
          facebookHelper.callbackManager = CallbackManager.Factory.create();
          LoginManager.getInstance()
              .registerCallback(facebookHelper.callbackManager, new FacebookLoginCallback(facebookHelper));
          loginView.facebookHelper.logIn();
        }
        break;
      case "google":
        if (isViewAttached()) {
          BaseAccountView loginView = (BaseAccountView) view;
          // The Google server client id is what configure receives.
          String googleClientId = SdkState.googleClientId;
          GoogleBindRequest listener = new GoogleBindRequest(this);
          Activity activity = loginView.activity;
          if (activity == null) {
            listener.onError(new SDKError(-115, "view unattached"));
            return;
          }
          loginView.googleHelper = new GoogleSignInHelper(activity);
          loginView.googleHelper.configure(googleClientId);
          loginView.googleHelper.signIn(0, listener);
        }
        break;
    }
  }

  /**
   * Both accessors return the same view field; GoogleBindRequest uses getLoginView to reach the
   * Google helper stored there.
   */
  public static BaseView getBindingView(SocialLoginPresenter presenter) {
    return presenter.view;
  }

  public static BaseView getLoginView(SocialLoginPresenter presenter) {
    return presenter.view;
  }
}
