/*
 * Finishes an account switch once the server returns the logged-in user.
 */
package switching;

import android.text.TextUtils;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

public final class SwitchAccountHandler implements ActionListener<User> {

    public final SocialLoginPresenter presenter;

    public SwitchAccountHandler(SocialLoginPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onEvent(User data, Object[] objs) {

        // Profile fields come from the stored user, or from the disk cache when nothing is
        // stored. Only the session id and user id are taken from the server response; with no
        // user in either store, the server's user is taken whole.
        User user = DevicePrefs.loadUser();
        if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
            user = CacheHolder.loadUser(SdkState.appId);
        }
        if (user == null) {
            user = data;
        }
        user.setSessionId(data.getSessionId());
        user.setUserid(data.getUserid());
        SdkState.user = user;

        // The merged user is saved to preferences and also made the SDK's current user.
        DevicePrefs.saveUser(user);

        GameSDKCallback.SwitchAccountCallback callback = SdkState.switchAccountCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {

        // Server code 10001 is turned into -106 with the same message before mapping, for example
        // SDKError(10001, "x") becomes SDKError(-106, "x").
        if(error.getCode() == 10001){
            error = new SDKError(-106, error.getError());
        }
        GameSDKCallback.SwitchAccountCallback callback = SdkState.switchAccountCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.map(error));
        }
    }

    @Override
    public void onAction() {

    }
}
