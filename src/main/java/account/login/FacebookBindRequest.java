/*
 * Receives the Facebook login result during binding. The access token is sent to
 * requestUserAccountBind with the user's session id and type 6, and BindResultCallback handles the
 * reply. Facebook is logged out right after the request is queued. Login errors go straight to the
 * bind callback.
 */
package account.login;

import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import textcallback.TextResultCallback;

public final class FacebookBindRequest implements ActionListener {
  public final SocialLoginPresenter presenter;

  public FacebookBindRequest(SocialLoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onAction() {
  }

  @Override public final void onEvent(Object token, Object... args) {
    String accessToken = (String) token;
    // request
    String sessionId = SdkState.user.getSessionId();
    // The same type 6 goes to both the result callback and the request, so the binding saved
    // locally matches the one sent.
    BindResultCallback resultCallback = new BindResultCallback(presenter, 6);
    ApiClient.getInstance().service.requestUserAccountBind(sessionId, accessToken, 6)
      .enqueue(new TextResultCallback(resultCallback));
    // logout facebook
    if (presenter.isViewAttached()) {
      // Logout happens right after enqueue without waiting for the reply, and is skipped once the
      // view has detached.
      LoginManager.getInstance().logOut();
    }
  }

  @Override public final void onError(SDKError error) {
    GameSDKCallback.BindCallback callback = SdkState.bindCallback;
    if (callback != null) {
      callback.onFailure(ErrorMapper.map(error));
    }
  }
}
