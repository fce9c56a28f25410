/*
 * Receives the result of the email login request. On success it takes the new session id and user
 * id from the returned User and writes them onto the locally stored user, or onto one rebuilt from
 * SdkState.appId. That user becomes SdkState.user, is saved, and switchEmailCallback is
 * notified. On failure two server codes are remapped before the error passes through ErrorMapper
 * to the same callback.
 */
package emailswitch;

import android.text.TextUtils;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

/**
 * 邮箱登录 ActionListener。成功后把返回的新 sessionId/userid
 * 写到本地保存的 user 上，并设为 {@link SdkState#user}。
 */
public final class EmailSwitchListener implements ActionListener {

    public final EmailSwitchHandler handler;

    public EmailSwitchListener(EmailSwitchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onEvent(Object data, Object[] extra) {
        User newUserData = (User) data;
        // Only the session id and user id come from the server's User; every other field is kept
        // from the stored user.
        User currentUser = DevicePrefs.loadUser();

        // When nothing is stored, a user is read from the disk cache under the app id if one is set; failing
        // that, the server's user is taken whole.
        if (currentUser == null) {
            if (!TextUtils.isEmpty(SdkState.appId)) {
                currentUser = CacheHolder.loadUser(SdkState.appId);
            }
        }
        if (currentUser == null) {
            currentUser = newUserData;
        }
        currentUser.setSessionId(newUserData.getSessionId());
        currentUser.setUserid(newUserData.getUserid());

        // SdkState.user is set before saving, so saveUser persists exactly the object the SDK now
        // uses.
        SdkState.user = currentUser;
        DevicePrefs.saveUser(SdkState.user);

        if (SdkState.switchEmailCallback != null) {
            SdkState.switchEmailCallback.onSuccess();
        }
    }

    @Override
    public final void onError(SDKError error) {
        // 服务端错误码 10012 / 10011 转为 SDK 错误码 -103 / -106，其余沿用原错误
        SDKError remapped;
        // For example, code 10012 with message m becomes SDKError(-103, m), and any other code is
        // passed through unchanged.
        if (error.getCode() == 10012) {
            remapped = new SDKError(-103, error.getError());
        } else if (error.getCode() == 10011) {
            remapped = new SDKError(-106, error.getError());
        } else {
            remapped = error;
        }
        if (SdkState.switchEmailCallback != null) {
            SdkState.switchEmailCallback.onFailure(ErrorMapper.map(remapped));
        }
    }
}
