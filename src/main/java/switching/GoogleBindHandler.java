/*
 * Receives the Google ID token and exchanges it with the server for the user's account.
 */
package switching;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import app.login.callback.UserLoginCallback;
import accountbase.BaseAccountView;
import api.ApiClient;
import app.deviceinfo.ErrorMapper;

public final class GoogleBindHandler implements ActionListener<String> {

    public final SocialLoginPresenter presenter;

    public GoogleBindHandler(SocialLoginPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onEvent(String token, Object[] objects) {
        // Type 7 marks the token as a Google token. The reply goes through UserLoginCallback to a
        // SwitchAccountHandler.
        ApiClient.getInstance().service.requestUserLoginGetSocialId(token, 7).enqueue(new UserLoginCallback(new SwitchAccountHandler(presenter)));
        if (presenter.isViewAttached()) {
            BaseAccountView view = (BaseAccountView) SocialLoginPresenter.getGoogleView(presenter);
            // Uses the helper that the presenter stored on the view. Sign-out starts without
            // waiting for the server reply.
            view.googleHelper.signOut();
        }
    }

    @Override
    public void onError(SDKError error) {
        // Google errors go to the switch-account callback after ErrorMapper maps them, and nothing
        // happens when no callback is registered.
        GameSDKCallback.SwitchAccountCallback callback = SdkState.switchAccountCallback;
        if (callback != null)
            callback.onFailure(ErrorMapper.map(error));
    }

    @Override
    public void onAction() {

    }
}
