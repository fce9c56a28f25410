/*
 * Starts the product lookup once billing setup reports success. The queried flag keeps a repeated
 * setup event from querying a second time, and setup errors end the payment as a failure.
 */
package app.pay;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class InitListener implements ActionListener {
    public final PayProcessor manager;

    public InitListener(PayProcessor manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(Object data, Object[] args) {
        if (!manager.queried) {
            manager.queryProductDetails();
        }
        manager.queried = true;
    }

    @Override
    public void onError(SDKError sdkError) {
        PayProcessor.onPayError(sdkError);
    }

    @Override
    public void onAction() {

    }
}
