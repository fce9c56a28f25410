/*
 * Persists the user, UUID and UDID as string entries in shared prefs, which must be assigned
 * before use. While prefs is null, every save does nothing and every read returns null.
 */
package app.deviceinfo

import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.ixtania.gamesdk.entity.User

object DevicePrefs {
    @JvmField
    var prefs: SharedPreferences? = null
    @JvmStatic
    fun clearUser() {
        prefs?.edit()?.apply {
            remove("USER")
            apply()
        }
    }

    @JvmStatic
    fun saveUser(user: User) {
        val editor = prefs?.edit()
        val json = JSON.toJSONString(user)
        editor?.apply {
            putString("USER", json)
            apply()
        }
    }

    @JvmStatic
    fun saveUuid(uuid: String) {
        prefs?.edit()?.apply {
            putString("UUID", uuid)
            apply()
        }
    }

    /**
     * Stored JSON that fails to parse is reported as no user rather than thrown to the caller.
     */
    @JvmStatic
    fun loadUser(): User? {
        val json = prefs?.getString("USER", null) ?: return null
        return try {
            JSON.toJavaObject(JSON.parseObject(json), User::class.java)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveUdid(udid: String) {
        prefs?.edit()?.apply {
            putString("UDID", udid)
            apply()
        }
    }
}
