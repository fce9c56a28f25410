/*
 * Turns a Google sign-in result into a social-id login with the server, using code 7 for both the
 * request and SwitchResultListener. Once the request is queued, the presenter's Google helper is
 * signed out. On error, the mapped message is shown as a toast and the progress dialog is closed.
 */
package app.switchcenter;

import android.widget.Toast;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import app.user.parse.UserCallback;

public final class SocialBindCallback implements ActionListener {

    public final SwitchCenterPresenter presenter;

    public SocialBindCallback(SwitchCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onEvent(Object event, Object[] args) {
        String googleAccount = (String) event;
        SwitchResultListener switchListener = new SwitchResultListener(presenter, 7, googleAccount);
        ApiClient.getInstance().service.requestUserLoginGetSocialId(googleAccount, 7)
                .enqueue(new UserCallback(switchListener));
        // This runs right after enqueueing, not after the reply; the request already holds the
        // account string.
        presenter.socialLoginHelper.signOut();
    }

    @Override
    public void onError(SDKError error) {
        SwitchCenterActivity view = presenter.switchView();
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
        presenter.activity.dismissProgressDialog();
    }
}
