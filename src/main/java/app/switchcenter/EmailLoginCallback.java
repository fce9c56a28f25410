/*
 * Applies a successful email login to the stored user. The session id and user id from the login
 * result are merged into the saved user, which is then set as SdkState.user and persisted.
 * Listeners are told, and the activity returns RESULT_OK and finishes. onAction only closes the
 * progress dialog.
 */
package app.switchcenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

public final class EmailLoginCallback implements ActionListener {

    public final SwitchCenterPresenter presenter;

    public EmailLoginCallback(SwitchCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
        presenter.activity.dismissProgressDialog();
    }

    @Override
    public void onEvent(Object event, Object[] args) {
        User loginedUser = (User) event;

        // The user saved in DevicePrefs is preferred. The disk cache is used only when no user is
        // saved and an app id is set; with neither, the logged-in user is taken whole.
        User user = DevicePrefs.loadUser();
        if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
            user = CacheHolder.loadUser(SdkState.appId);
        }
        if (user == null) {
            user = loginedUser;
        }

        // Only the session id and user id are copied over, so every other field of the stored user
        // is kept.
        user.setSessionId(loginedUser.getSessionId());
        user.setUserid(loginedUser.getUserid());
        SdkState.user = user;

        DevicePrefs.saveUser(user);

        if (SdkState.accountCenterCallback != null) {
            // The listener is notified before the activity finishes, while the presenter's view is
            // still alive.
            SdkState.accountCenterCallback.onEvent("EVENT_SWITCH_EMAIL");
        }
        presenter.activity.setResult(Activity.RESULT_OK, new Intent());
        presenter.switchView().finish();
    }

    @Override
    public void onError(SDKError error) {
        SwitchCenterActivity view = presenter.switchView();
        // The activity stays open after an error, so the user can retry from the same screen.
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
    }
}
