/*
 * First step of the email login. A successful mail login yields a session id, which is sent in a
 * second request whose result goes to UserSessionCallback. Two server error codes are translated
 * before the failure is reported.
 */
package login;

import api.ApiClient;
import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import app.login.callback.UserLoginCallback;

public final class MailLoginCallback implements ActionListener<User> {
    public final EmailLogin login;

    public MailLoginCallback(EmailLogin login) {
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
        // 10012 becomes -103, the same code EmailLogin uses for an empty password, and 10011
        // becomes -106; the server message is kept, and other codes pass through unchanged.
        if (error.getCode() == 10012) {
            error = new SDKError(-103, error.getError());
        } else if (error.getCode() == 10011) {
            error = new SDKError(-106, error.getError());
        }
        if (SdkState.loginCallback != null) {
            SdkState.loginCallback.onFailure(ErrorMapper.map(error));
        }
    }
}
