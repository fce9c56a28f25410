/*
 * Receives the account centre's bind info: stores it in SdkState.userBindInfo and sets the
 * email, Facebook and Google rows from it. Errors are shown on the centre's view.
 */
package bindhost;

import android.text.TextUtils;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;

import accountcenter.AccountCenterPresenter;
import contract.AccountView;

public final class BindingCallbackHost {
    public final AccountCenterPresenter presenter;

    public BindingCallbackHost(AccountCenterPresenter presenter) {
        this.presenter = presenter;
    }

    public void notifyBound(UserBindInfo bindInfo, Object... args) {
        SdkState.userBindInfo = bindInfo;
        AccountView view = (AccountView) AccountCenterPresenter.getView(presenter);
        view.setEmailBindInfo(!TextUtils.isEmpty(bindInfo.getEmail()));
        view.setFacabookBindInfo(!TextUtils.isEmpty(bindInfo.getFacebook()));
        view.setGoogleBindInfo(!TextUtils.isEmpty(bindInfo.getGoogle()));
    }

    public void notifyError(SDKError error) {
        AccountCenterPresenter.getView(presenter).showErrorMsg(error);
    }
}
