/*
 * Listener that starts purchase recovery. Any event, whatever its data, makes the handler query
 * unfinished purchases for the stored activity, so the handler's billingManager must be set first;
 * errors lead to no further work.
 */
package app.billing;

import android.app.Activity;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class RestoreCallback implements ActionListener {

    public final PurchaseProcessor handler;
    public final Activity activity;

    public RestoreCallback(PurchaseProcessor handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(Object data, Object[] args) {
        handler.queryPurchases(activity);
    }

    @Override
    public void onError(SDKError error) {
        error.getError();
    }
}
