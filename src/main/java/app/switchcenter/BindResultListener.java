/*
 * Handles the server's reply to a bind request started from the switch-center prompt. On success
 * it reloads the stored user, appends the bound type to its bindings, publishes and saves the
 * user, and marks the type as bound in SdkState.userBindInfo. It then fires the bind event and
 * finishes the activity with result code 1. Failures show a toast.
 */
package app.switchcenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import java.util.List;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

public final class BindResultListener implements ActionListener {
    // 6: Facebook, 7: Google
    public final int accountType;
    public final SwitchCenterPresenter presenter;

    @Override
    public final void onAction() {
        // This is the only place this listener hides the progress dialog; onError itself does not.
        presenter.activity.dismissProgressDialog();
    }

    @Override
    public final void onEvent(Object result, Object[] args) {
        User user = DevicePrefs.loadUser();
        if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
            user = CacheHolder.loadUser(SdkState.appId);
        }
        // With no user left to add the binding to, the bind reports -105, as when none is logged in.
        if (user == null) {
            onError(new SDKError(-105, "账号未登录"));
            return;
        }
        List<String> bindings = user.getBindings();
        // Stores the type as text; for example, type 7 adds "7". A type that is already present is
        // added again.
        bindings.add(accountType + "");
        user.setBindings(bindings);
        SdkState.user = user;
        DevicePrefs.saveUser(user);
        switch (accountType) {
            case 6:
                // Fills the field so it is no longer empty, so the switch error path will not
                // offer to bind this type again.
                SdkState.userBindInfo.setFacebook("none");
                if (SdkState.accountCenterCallback != null) {
                    SdkState.accountCenterCallback.onEvent("EVENT_BIND_FACEBOOK");
                }
                break;
            case 7:
                SdkState.userBindInfo.setGoogle("none");
                if (SdkState.accountCenterCallback != null) {
                    SdkState.accountCenterCallback.onEvent("EVENT_BIND_GOOGLE");
                }
                break;
        }
        // Finishes with RESULT_FIRST_USER, whereas the switch path finishes with RESULT_OK.
        presenter.activity.setResult(Activity.RESULT_FIRST_USER);
        presenter.switchView().finish();
    }

    @Override
    public final void onError(SDKError error) {
        SwitchCenterActivity activity = presenter.switchView();
        Toast.makeText(activity, ErrorMapper.getMessage(activity, error), Toast.LENGTH_SHORT).show();
    }

    public BindResultListener(SwitchCenterPresenter presenter, int accountType) {
        super();
        this.presenter = presenter;
        this.accountType = accountType;
    }
}
