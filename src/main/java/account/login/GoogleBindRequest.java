/*
 * Receives the Google sign-in result during binding. The access token is sent to
 * requestUserAccountBind with the user's session id and type 7, and BindResultCallback handles the
 * reply. The Google helper then signs out while the view is still attached. Sign-in errors go
 * straight to the bind callback.
 */
package account.login;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import accountbase.BaseAccountView;
import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import textcallback.TextResultCallback;

public final class GoogleBindRequest implements ActionListener {
  public final SocialLoginPresenter presenter;

  public GoogleBindRequest(SocialLoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void onAction() {

  }

  @Override public final void onEvent(Object token, Object... args) {
    String accessToken = (String) token;
    // request
    String sessionId = SdkState.user.getSessionId();
    // Type 7 is passed to both the result callback and the request, so the binding stored locally
    // matches the one sent.
    BindResultCallback resultCallback = new BindResultCallback(presenter, 7);
    ApiClient.getInstance().service.requestUserAccountBind(sessionId, accessToken, 7)
      .enqueue(new TextResultCallback(resultCallback));
    // logout google
    if (presenter.isViewAttached()) {
      // This is the helper that bindPlatform stored on the login view, so signOut ends the same
      // sign-in that produced the token.
      BaseAccountView attachedView = (BaseAccountView) SocialLoginPresenter.getLoginView(presenter);
      attachedView.googleHelper.signOut();
    }
  }

  @Override public final void onError(SDKError error) {
    GameSDKCallback.BindCallback callback = SdkState.bindCallback;
    if (callback != null) {
      callback.onFailure(ErrorMapper.map(error));
    }
  }
}
