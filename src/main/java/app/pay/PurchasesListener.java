/*
 * Handles the purchase list returned by the billing flow. The first purchase is sent to the server
 * for Google verification, with a VerifyListener starting at retry count 0. A missing or empty
 * list, or a billing error, ends the payment through PayProcessor.onPayError.
 */
package app.pay;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;

import api.ApiClient;
import pay.PayResultHandler;

import java.util.List;

public final class PurchasesListener implements ActionListener {
    public final PayProcessor manager;
    public final String payOrderId;
    public final ProductDetails details;

    public PurchasesListener(PayProcessor manager, String payOrderId, ProductDetails details) {
        this.manager = manager;
        this.payOrderId = payOrderId;
        this.details = details;
    }

    @Override
    public void onEvent(Object data, Object[] args) {
        @SuppressWarnings("unchecked") List<Purchase> purchases = (List<Purchase>) data;
        // Only the first purchase is verified; a null or empty list is reported as failure -113.
        if (purchases != null && purchases.size() > 0) {
            Purchase purchase = purchases.get(0);
            details.getTitle();
            String sessionId = SdkState.user.getSessionId();
            String orderId = purchase.getOrderId();
            VerifyListener verifyListener = new VerifyListener(manager, payOrderId, orderId, 0, details, purchase);
            // The server receives the session, the Google order id, its own pay order id, the
            // product id and the purchase token to check the purchase.
            ApiClient.getInstance().service.requestVerifyGoogle(sessionId, orderId, payOrderId,
                    details.getProductId(),
                    purchase.getPurchaseToken()
            ).enqueue(new PayResultHandler(verifyListener));
        } else {
            PayProcessor.onPayError(new SDKError(-113, "购买失败，Purchases为空"));
        }
    }

    @Override
    public void onError(SDKError sdkError) {
        PayProcessor.onPayError(sdkError);
    }

    @Override
    public void onAction() {

    }
}
