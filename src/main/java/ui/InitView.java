/*
 * Headless view of the init presenter: it carries the SdkControl whose initialized flag the init
 * reply sets.
 */
package ui;

import app.sdkinit.InitContract;
import com.ixtania.gamesdk.entity.SDKError;
import control.SdkControl;

public final class InitView implements InitContract {
    public final SdkControl state;

    public InitView(SdkControl state) {
        this.state = state;
    }

    @Override
    public void finishView() {
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
    }
}
