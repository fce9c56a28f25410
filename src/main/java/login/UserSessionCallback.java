/*
 * Final step of the email login chain. On success it saves the user in DevicePrefs and SdkState,
 * then reports userid, token and new-user flag to the global login callback. On failure with a
 * code above 10000 it also forgets the user and empties the disk cache before reporting.
 */
package login;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.CacheIndex;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.DiskCache;
import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import java.io.File;

public final class UserSessionCallback implements ActionListener<User> {
    public final EmailLogin login;

    public UserSessionCallback(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(User user, Object... msg) {
        DevicePrefs.saveUser(user);
        SdkState.user = user;
        if (SdkState.loginCallback != null) {
            SdkState.loginCallback.onSuccess(
                    user.getUserid(), user.getToken(), user.isNew()
            );
        }
    }

    @Override
    public void onError(SDKError error) {
        // Server-side error codes: forget the stored user and wipe the disk cache
        if (error.getCode() > 10000) {
            SdkState.user = null;
            DevicePrefs.clearUser();
            DiskCache diskCache = CacheHolder.cache;
            if (diskCache != null) {
                CacheIndex cacheIndex = diskCache.index;
                // The index entries and its size counter are reset along with the files, so the
                // cache starts from empty; codes of 10000 or less skip all of this.
                cacheIndex.entries.clear();
                cacheIndex.size.set(0L);
                // listFiles gives null when the directory is missing or unreadable, and the null
                // check skips deletion in that case; a failed delete is ignored.
                File[] files = cacheIndex.directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
        // Every error is reported here, whether or not the wipe ran.
        if (SdkState.loginCallback != null) {
            SdkState.loginCallback.onFailure(ErrorMapper.map(error));
        }
    }
}
