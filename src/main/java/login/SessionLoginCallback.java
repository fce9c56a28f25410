/*
 * Chains on a session id the same way MailLoginCallback does: it takes the id from a successful
 * response, requests the user login with it, and hands the result to UserSessionCallback. Unlike
 * MailLoginCallback, it reports errors with their codes unchanged.
 */
package login;

import api.ApiClient;
import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import app.login.callback.UserLoginCallback;

public final class SessionLoginCallback implements ActionListener<User> {
    public final EmailLogin login;

    public SessionLoginCallback(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(User user, Object... msg) {
        String sessionId = user.getSessionId();
        UserSessionCallback callback = new UserSessionCallback(login);
        ApiClient.getInstance().service.requestUserLogin(sessionId)
                .enqueue(new UserLoginCallback(callback));
    }

    @Override
    public void onError(SDKError error) {
        if (SdkState.loginCallback != null) {
            SdkState.loginCallback.onFailure(ErrorMapper.map(error));
        }
    }
}
