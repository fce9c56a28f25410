/*
 * Receives the server's verification of a Google purchase and reports the final result to the
 * shared pay callback. On success the processor's amount and currency are reported with both order
 * ids. Codes 10000 and -101 resend the verification with a new listener whose count is one higher,
 * code 11010 is reported as pending, and anything else goes through PayProcessor.onPayError.
 */
package app.pay;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.PayResult;
import com.ixtania.gamesdk.entity.SDKError;

import api.ApiClient;
import pay.PayResultHandler;

public final class VerifyListener implements ActionListener {
    public final PayProcessor manager;
    public final String payOrderId;
    public final ProductDetails details;
    public final Purchase purchase;
    /**
     * How many verification retries have already been made; PurchasesListener starts it at 0.
     */
    public final int retryCount;
    public final String orderId;

    public VerifyListener(PayProcessor manager, String payOrderId, String orderId, int retryCount, ProductDetails details, Purchase purchase) {
        this.manager = manager;
        this.payOrderId = payOrderId;
        this.orderId = orderId;
        this.retryCount = retryCount;
        this.details = details;
        this.purchase = purchase;
    }

    @Override
    public void onEvent(Object data, Object[] args) {
        PayResult result = (PayResult) data;
        double amount = manager.amount;
        String currency = manager.currency;
        int environment = result.getEnvironment();
        String extData = result.getExtData();
        GameSDKCallback.PayCallback callback = SdkState.payCallback;
        // A callback already cleared by an earlier report means this result is dropped.
        if (callback == null) {
            return;
        }
        callback.onSuccess(amount, currency, payOrderId, orderId, environment, extData);
        SdkState.payCallback = null;
    }

    @Override
    public void onError(SDKError sdkError) {
        if (sdkError.getCode() == 10000 || sdkError.getCode() == -101) {
            // Retries while the count is 0, 1 or 2, so at most three retries follow the first
            // request; a fourth 10000 or -101 falls through to the generic error.
            if (retryCount < 3) {
                details.getTitle();
                String sessionId = SdkState.user.getSessionId();
                String purchaseOrderId = purchase.getOrderId();
                VerifyListener retryListener = new VerifyListener(manager, payOrderId, purchaseOrderId, retryCount + 1, details, purchase);
                ApiClient.getInstance().service.requestVerifyGoogle(sessionId, purchaseOrderId, payOrderId,
                        details.getProductId(),
                        purchase.getPurchaseToken()
                ).enqueue(new PayResultHandler(retryListener));
                return;
            }
        }
        // Pending is reported once and the callback is cleared so that no later success or failure
        // reaches it.
        if (sdkError.getCode() == 11010) {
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
