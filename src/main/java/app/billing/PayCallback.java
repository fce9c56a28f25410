/*
 * Adapts the verification request's listener to ReplenishCallback. Only a successful event is
 * forwarded, passing its data on with an empty extra array; actions and errors are dropped.
 */
package app.billing;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class PayCallback implements ActionListener {

    public final ReplenishCallback replenishCallback;

    public PayCallback(ReplenishCallback replenishCallback) {
        this.replenishCallback = replenishCallback;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(Object data, Object[] args) {
        replenishCallback.onEvent(data, new Object[0]);
    }

    @Override
    public void onError(SDKError error) {

    }
}
