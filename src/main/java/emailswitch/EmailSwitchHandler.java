/*
 * Starts an email account switch. It checks that a user is logged in and that the email and
 * password are usable, then sends a login request whose result an EmailSwitchListener handles.
 * Every early failure goes through ErrorMapper.map to SdkState.switchEmailCallback, and nothing is
 * reported when that callback is null.
 */
package emailswitch;

import android.text.TextUtils;
import android.util.Patterns;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.SDKError;

import app.account.AccountPresenter;
import api.ApiClient;
import app.deviceinfo.ErrorMapper;
import usercallback.EmailApi;
import usercallback.UserInfoCallback;

/**
 * 邮箱账号切换流程：用邮箱 + 密码重新登录，
 * 把新拿到的 sessionId/userid 写到当前 SdkState.user 上。
 */
public final class EmailSwitchHandler extends AccountPresenter {

    public final EmailApi emailApi = new EmailApi();

    /** 对外：触发邮箱切换登录。 */
    public final void switchEmail(String email, String password) {
        // The checks run in a fixed order, so a missing user reports -105 even when the email is
        // also empty, which alone would give -104.
        if (SdkState.user == null) {
            if (SdkState.switchEmailCallback != null) {
                int err = ErrorMapper.map(new SDKError(-105, ""));
                SdkState.switchEmailCallback.onFailure(err);
            }
            return;
        }
        // TextUtils.isEmpty catches both null and "" before the pattern is tried, so the matcher
        // never sees null.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (SdkState.switchEmailCallback != null) {
                int err = ErrorMapper.map(new SDKError(-104, ""));
                SdkState.switchEmailCallback.onFailure(err);
            }
            return;
        }
        // The password is only checked for emptiness; any non-empty value goes to the server.
        if (TextUtils.isEmpty(password)) {
            if (SdkState.switchEmailCallback != null) {
                int err = ErrorMapper.map(new SDKError(-103, ""));
                SdkState.switchEmailCallback.onFailure(err);
            }
            return;
        }
        // The listener keeps this handler. enqueue runs the request asynchronously, so switchEmail
        // returns before any result arrives.
        EmailSwitchListener listener = new EmailSwitchListener(this);
        ApiClient.getInstance().service.requestUserLoginGetMailUser(email, password)
                .enqueue(new UserInfoCallback(listener));
    }

    @Override
    public final void init() {}
}
