/*
 * Handles the initialization response. It copies two config flags into SdkState, marks an attached
 * InitView as initialized, and then notifies the global init callback. Errors go to that
 * callback, except one server code that throws.
 */
package app.sdkinit;

import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.InitConfig;
import com.ixtania.gamesdk.entity.SDKError;
import ui.InitView;

public final class InitCallback implements ActionListener<InitConfig> {
    public final InitPresenter presenter;
    public InitCallback(InitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(InitConfig config, Object... msg) {
        if (config != null) {
            // googleLoginOpen takes the Google login flag and facebookLoginOpen the Facebook one; a null config
            // leaves both unchanged but still counts as success.
            SdkState.googleLoginOpen = config.isGoogleLoginOpen();
            SdkState.facebookLoginOpen = config.isFacebookLoginOpen();
        }
        // The cast requires the attached view to be an InitView; with no view attached,
        // only the flag marking is skipped.
        if (presenter.isViewAttached()) {
            ((InitView) InitPresenter.viewOf(presenter)).state.initialized = true;
        }
        if (SdkState.initCallback != null) {
            SdkState.initCallback.onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {
        // This server code makes initialization fail hard
        if (error.getCode() == 10015) {
            // The exception message is -119 as text, and the init callback is not notified on this
            // path.
            throw new RuntimeException(String.valueOf(-119));
        }
        if (SdkState.initCallback != null) {
            SdkState.initCallback.onFailure(ErrorMapper.map(error));
        }
    }
}
