/*
 * The disk cache that keeps a second copy of the user, under the app id.
 */
package app.deviceinfo;

import com.alibaba.fastjson.JSON;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.User;

public final class CacheHolder {
    public static DiskCache cache;

    /**
     * The user stored under key, or null when there is none or it does not parse.
     */
    public static User loadUser(String key) {
        String json = cache.getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the user to DevicePrefs and its copy under the app id.
     */
    public static void saveUser(User user) {
        DevicePrefs.saveUser(user);
        cache.put(SdkState.appId, JSON.toJSONString(user));
    }
}
