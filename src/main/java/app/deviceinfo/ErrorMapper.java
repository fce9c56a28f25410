/*
 * Turns an SDKError into what the game and the screens are told: its code, or its message.
 */
package app.deviceinfo;

import android.content.Context;

import com.ixtania.gamesdk.entity.SDKError;

public final class ErrorMapper {

    public static int map(SDKError error) {
        return error.getCode();
    }

    public static String getMessage(Context context, SDKError error) {
        return error.getError();
    }
}
