/*
 * Finishes a start-new-game action. On success the locally known user takes the returned session
 * and user id and is saved; on error the SDK error is mapped. Either way the result goes to
 * SdkState.startNewGameCallback, which is read at call time, and the result is dropped when none
 * is registered.
 */
package app.startgame;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import java.util.ArrayList;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

public final class StartGameCallback implements ActionListener {
    public final StartGamePresenter presenter;

    public StartGameCallback(final StartGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(Object result, Object... args) {
        User user = (User) result;

        User userFromDevice = DevicePrefs.loadUser();
        User currentUser = userFromDevice;
        
        // Falls back to the disk cache only when no user is stored on the device and an app id
        // is set.
        if (userFromDevice == null) {
            String appId = SdkState.appId;
            if (!android.text.TextUtils.isEmpty(appId)) {
                currentUser = CacheHolder.loadUser(appId);
            }
        }

        if (currentUser != null) {
            currentUser.setSessionId(user.getSessionId());
            currentUser.setUserid(user.getUserid());
            
            // Bindings are replaced, not merged: afterwards the list holds only "0".
            ArrayList<String> newBindings = new ArrayList<>();
            newBindings.add("0");
            currentUser.setBindings(newBindings);

            com.ixtania.gamesdk.SdkState.user = currentUser;
            
            DevicePrefs.saveUser(currentUser);
        }

        // Success is reported even when no local user was found and nothing was saved.
        GameSDKCallback.StartNewGameCallback callback = SdkState.startNewGameCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {
        GameSDKCallback.StartNewGameCallback callback = SdkState.startNewGameCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.map(error));
        }
    }

    @Override
    public void onAction() {
    }
}
