/*
 * Checks an email address and password, then starts an asynchronous mail login request whose
 * result goes to MailLoginCallback. Invalid input never reaches the network and is reported
 * straight to the global SdkState.loginCallback.
 */
package login;

import android.text.TextUtils;
import android.util.Patterns;

import api.ApiClient;
import app.deviceinfo.ErrorMapper;
import app.session.SessionPresenter;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.SDKError;
import model.LoginRepository;
import app.login.callback.UserLoginCallback;

public final class EmailLogin extends SessionPresenter {
    public final LoginRepository repository = new LoginRepository();

    @Override
    public void init() {
    }

    public void loginWithEmail(String name, String password) {
        // The address is checked before the password, so an empty or malformed address reports
        // -104 even when the password is also empty.
        if (!TextUtils.isEmpty(name) && Patterns.EMAIL_ADDRESS.matcher(name).matches()) {
            if (!TextUtils.isEmpty(password)) {
                MailLoginCallback callback = new MailLoginCallback(this);
                ApiClient.getInstance().service.requestUserLoginGetMailUser(name, password)
                        .enqueue(new UserLoginCallback(callback));
                return;
            }
            // With no global login callback registered, the -103 failure is dropped silently.
            if (SdkState.loginCallback != null) {
                SdkState.loginCallback.onFailure(ErrorMapper.map(new SDKError(-103, "")));
                return;
            }
            return;
        }
        if (SdkState.loginCallback != null) {
            SdkState.loginCallback.onFailure(ErrorMapper.map(new SDKError(-104, "")));
        }
    }
}
