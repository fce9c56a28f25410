/*
 * Receives the server's pay order id and launches the Google Play purchase flow with it, the
 * game's cp order id and the product details. Results go to a PurchasesListener. Error code 11016
 * is reported to the pay callback as pending, and any other error as a failure.
 */
package app.pay;

import com.android.billingclient.api.ProductDetails;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

public final class OrderIdListener implements ActionListener {
    public final PayProcessor manager;
    public final ProductDetails details;

    public OrderIdListener(PayProcessor manager, ProductDetails details) {
        this.manager = manager;
        this.details = details;
    }

    @Override
    public void onEvent(Object data, Object[] args) {
        String payOrderId = (String) data;
        String cpOrderId = manager.orderInfo.getCpOrderId();
        details.getTitle();
        manager.billing.launchPurchaseFlow(payOrderId, cpOrderId,
                details,
                new PurchasesListener(manager, payOrderId, details)
        );
    }

    @Override
    public void onError(SDKError sdkError) {
        // Pending is reported once and the callback is cleared, so no later failure reaches it.
        if (sdkError.getCode() == 11016) {
            String message = sdkError.getError();
            GameSDKCallback.PayCallback callback = SdkState.payCallback;
            if (callback == null) {
                return;
            }
            callback.onPending(message);
            SdkState.payCallback = null;
            return;
        }
        PayProcessor.onPayError(sdkError);
    }

    @Override
    public void onAction() {

    }
}
