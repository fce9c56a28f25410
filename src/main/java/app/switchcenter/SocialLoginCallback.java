/*
 * Turns a Facebook login result into a social-id login with the server. onEvent treats the event
 * as a String id. It sends that id with code 6 to requestUserLoginGetSocialId and gives the same
 * id and code to SwitchResultListener, which handles the reply. onError shows the mapped error and
 * closes the progress dialog that the presenter opened.
 */
package app.switchcenter;

import android.widget.Toast;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import app.user.parse.UserCallback;

public final class SocialLoginCallback implements ActionListener {

    public final SwitchCenterPresenter presenter;

    public SocialLoginCallback(SwitchCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onEvent(Object event, Object[] args) {
        String facebookId = (String) event;
        SwitchResultListener switchListener = new SwitchResultListener(presenter, 6, facebookId);
        // Code 6 is passed both here and to SwitchResultListener, so the request and its handler
        // agree.
        ApiClient.getInstance().service.requestUserLoginGetSocialId(facebookId, 6)
                .enqueue(new UserCallback(switchListener));
    }

    @Override
    public void onError(SDKError error) {
        SwitchCenterActivity view = presenter.switchView();
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
        presenter.activity.dismissProgressDialog();
    }
}
