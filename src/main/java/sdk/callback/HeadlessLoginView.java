/*
 * Headless BaseView for login: it has no screen to finish, and errors go to the login callback.
 */
package sdk.callback;

import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.entity.SDKError;

public final class HeadlessLoginView implements BaseView {

    @Override
    public void finishView() {
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
    }
}
