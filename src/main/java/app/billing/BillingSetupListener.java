/*
 * Reports the result of connecting the billing client to an ActionListener. Response code 0 raises
 * onEvent with an empty string, and any other code raises onError with SDKError -114. Disconnects
 * are ignored, so nothing here reconnects.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.Locale;

/**
 * 支付服务监听器
 *
 */
public final class BillingSetupListener implements BillingClientStateListener {

    public final ActionListener callback;

    public BillingSetupListener(ActionListener callback) {
        this.callback = callback;
    }


    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.onEvent("");
        } else {
            // The message joins the code and the debug text, so code 3 with "unavailable" gives
            // "[3]unavailable".
            callback.onError(
                new SDKError(
                    -114,
                    String.format(Locale.US, "[%d]%s", billingResult.getResponseCode(), billingResult.getDebugMessage())
                )
            );
        }
    }
}
