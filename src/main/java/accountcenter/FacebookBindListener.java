/*
 * Receives the Facebook login result from the account centre's Facebook row. The access token is
 * bound to the current session with type 6 and AccountBindingHost handles the reply; Facebook is
 * logged out right after the request is queued. Login errors close the dialog and show a toast.
 */
package accountcenter;

import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import account.binding.ProgressBindCallback;
import api.ApiClient;
import bindhost.AccountBindingHost;

public final class FacebookBindListener implements ActionListener {
    public final AccountCenterPresenter presenter;

    public FacebookBindListener(AccountCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onEvent(Object token, Object... args) {
        String accessToken = (String) token;
        ApiClient.getInstance().service.requestUserAccountBind(SdkState.user.getSessionId(), accessToken, 6)
                .enqueue(new ProgressBindCallback(new AccountBindingHost(presenter, 6)));
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onError(SDKError error) {
        presenter.activity.dismissProgressDialog();
        presenter.activity.showErrorMsg(error);
    }
}
