/*
 * Empty listener for the consume request in PurchaseProcessor; every outcome of that request is
 * ignored.
 */
package app.billing;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class ConsumeCallback implements ActionListener {

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(Object data, Object[] args) {
    }

    @Override
    public void onError(SDKError error) {

    }
}
