/*
 * Receives a successful Facebook (6) or Google (7) bind made from the account centre. Like the
 * switch centre's BindResultListener it adds the type to the stored user's bindings, publishes and
 * saves the user and marks the type in SdkState.userBindInfo; then it turns the centre's row to
 * bound and fires the bind event. The centre stays open.
 */
package bindhost;

import android.text.TextUtils;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import java.util.List;

import accountcenter.AccountCenterPresenter;
import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import contract.AccountView;

public final class AccountBindingHost {
    public final AccountCenterPresenter host;
    // 6: Facebook, 7: Google
    public final int type;

    public AccountBindingHost(AccountCenterPresenter host, int type) {
        this.host = host;
        this.type = type;
    }

    public void notifyBound(String result, Object... args) {
        User user = DevicePrefs.loadUser();
        if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
            user = CacheHolder.loadUser(SdkState.appId);
        }
        // With no user left to add the binding to, the bind reports -105, as when none is logged in.
        if (user == null) {
            ((AccountView) AccountCenterPresenter.getView(host)).showErrorMsg(new SDKError(-105, "账号未登录"));
            return;
        }
        List<String> bindings = user.getBindings();
        bindings.add(String.valueOf(type));
        user.setBindings(bindings);
        SdkState.user = user;
        DevicePrefs.saveUser(user);
        AccountView view = (AccountView) AccountCenterPresenter.getView(host);
        switch (type) {
            case 6:
                SdkState.userBindInfo.setFacebook("none");
                view.setFacabookBindInfo(true);
                if (SdkState.accountCenterCallback != null) {
                    SdkState.accountCenterCallback.onEvent("EVENT_BIND_FACEBOOK");
                }
                break;
            case 7:
                SdkState.userBindInfo.setGoogle("none");
                view.setGoogleBindInfo(true);
                if (SdkState.accountCenterCallback != null) {
                    SdkState.accountCenterCallback.onEvent("EVENT_BIND_GOOGLE");
                }
                break;
        }
    }
}
