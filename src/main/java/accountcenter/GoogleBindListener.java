/*
 * Receives the Google sign-in result from the account centre's Google row. The ID token is bound
 * to the current session with type 7 and AccountBindingHost handles the reply; the presenter's
 * Google helper signs out right after the request is queued. Sign-in errors close the dialog and
 * show a toast.
 */
package accountcenter;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import account.binding.ProgressBindCallback;
import api.ApiClient;
import bindhost.AccountBindingHost;

public final class GoogleBindListener implements ActionListener {
    public final AccountCenterPresenter presenter;

    public GoogleBindListener(AccountCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onEvent(Object token, Object... args) {
        String idToken = (String) token;
        ApiClient.getInstance().service.requestUserAccountBind(SdkState.user.getSessionId(), idToken, 7)
                .enqueue(new ProgressBindCallback(new AccountBindingHost(presenter, 7)));
        presenter.googleSignInHelper.signOut();
    }

    @Override
    public void onError(SDKError error) {
        presenter.activity.dismissProgressDialog();
        presenter.activity.showErrorMsg(error);
    }
}
