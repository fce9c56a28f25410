/*
 * Holds the Activity a view works in, plus slots for Facebook and Google sign-in helpers.
 */
package accountbase;

import android.app.Activity;

import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.entity.SDKError;

import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;

public final class BaseAccountView implements BaseView {

    public final Activity activity;
    /**
     * The constructor does not set either helper, so both stay null until something assigns them.
     */
    public FacebookLoginHelper facebookHelper;
    public GoogleSignInHelper googleHelper;

    /**
     * 构造方法时传入Activity上下文
     *
     * @param activity 上下文
     */
    public BaseAccountView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Headless: the game's activity is not this view's to finish, and errors go to the callbacks.
     */
    @Override
    public void finishView() {
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
    }

}
