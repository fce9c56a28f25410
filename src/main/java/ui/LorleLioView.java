/*
 * Headless view of the init presenter: it carries the SdkControl whose initialized flag the init
 * reply sets.
 */
package ui;

import app.lorlelio.presenter.LorleLioContract;
import com.ixtania.gamesdk.entity.SDKError;
import control.SdkControl;

public final class LorleLioView implements LorleLioContract {
    public final SdkControl state;

    public LorleLioView(SdkControl state) {
        this.state = state;
    }

    @Override
    public void finishView() {
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
    }
}
