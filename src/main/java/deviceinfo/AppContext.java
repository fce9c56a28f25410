/*
 * The application context, set when the SDK initializes; ApiRequest reads the network type through it.
 */
package deviceinfo;

import android.content.Context;

public final class AppContext {
    public static Context context;
}
