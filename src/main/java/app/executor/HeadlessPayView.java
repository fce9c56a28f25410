/*
 * Headless BaseView for pay: it has no screen to finish, and errors go to the pay callback.
 */
package app.executor;

import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.entity.SDKError;

public final class HeadlessPayView implements BaseView {

    @Override
    public void finishView() {
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
    }
}
