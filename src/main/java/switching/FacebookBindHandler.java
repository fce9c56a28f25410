/*
 * Receives the Facebook access token and exchanges it with the server for the user's account.
 */
package switching;

import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import app.login.callback.UserLoginCallback;
import api.ApiClient;
import app.deviceinfo.ErrorMapper;

public final class FacebookBindHandler implements ActionListener<String> {

    public final SocialLoginPresenter presenter;

    public FacebookBindHandler(SocialLoginPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onEvent(String token, Object[] objects) {
        // Type 6 marks the token as a Facebook token. The response goes through UserLoginCallback
        // to a SwitchAccountHandler.
        ApiClient.getInstance().service.requestUserLoginGetSocialId(token, 6).enqueue(new UserLoginCallback(new SwitchAccountHandler(presenter)));
        if (presenter.isViewAttached()) {
            // Logout runs right after the request is sent and does not wait for the server reply.
            // It needs an attached view.
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onError(SDKError error) {
        // Facebook errors go to the switch-account callback after ErrorMapper maps them, and
        // nothing happens when no callback is registered.
        GameSDKCallback.SwitchAccountCallback callback = SdkState.switchAccountCallback;
        if (callback != null)
            callback.onFailure(ErrorMapper.map(error));
    }

    @Override
    public void onAction() {

    }
}
