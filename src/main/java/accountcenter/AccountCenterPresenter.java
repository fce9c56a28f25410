/*
 * Presenter of the account centre. init fetches the bind info of the current user, which
 * UserBindCallback hands to BindingCallbackHost to fill SdkState.userBindInfo and the three rows.
 * onSwitchAccount closes the centre. The Facebook and Google helpers are set by the activity's
 * row clicks and read by its onActivityResult.
 */
package accountcenter;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;

import account.binding.UserBindCallback;
import api.ApiClient;
import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;
import bindhost.BindingCallbackHost;
import contract.AccountPresenter;

public final class AccountCenterPresenter extends AccountPresenter {

    public final AccountCenterActivity activity;

    public FacebookLoginHelper facebookLoginHelper;
    public GoogleSignInHelper googleSignInHelper;

    public AccountCenterPresenter(AccountCenterActivity activity) {
        this.activity = activity;
    }

    // Gives the bind handlers access to the protected view field.
    public static BaseView getView(AccountCenterPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void init() {
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
        ApiClient.getInstance().service.requestUserAccountGetBindInfo(SdkState.user.getSessionId())
                .enqueue(new UserBindCallback(new BindingCallbackHost(this)));
    }

    @Override
    public void onSwitchAccount() {
        view.finishView();
    }
}
