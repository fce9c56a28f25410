/*
 * Holds the order details recovered from one purchase. When server verification succeeds, it
 * passes them, with the Play order id and the server's environment and extra data, to the game's
 * replenishment callback. Errors are ignored.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.PayResult;
import com.ixtania.gamesdk.entity.SDKError;

public final class ReplenishCallback implements ActionListener {

    public final double amount;
    public final String currency;
    public final String payOrderId;
    public final String cpOrderId;
    public final Purchase purchase;

    /**
     * Argument order matters: PurchaseProcessor passes the order ids read back from the purchase's
     * account id and profile string; requestHandler is not stored.
     */
    public ReplenishCallback(
        final PurchaseProcessor requestHandler,
        double amount,
        String currency,
        String payOrderId,
        String cpOrderId,
        Purchase purchase) {
        this.amount = amount;
        this.currency = currency;
        this.payOrderId = payOrderId;
        this.cpOrderId = cpOrderId;
        this.purchase = purchase;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(Object data, Object[] args) {
        // The data must be a PayResult, or this cast throws; with no callback registered in
        // SdkState the result is dropped.
        PayResult payResult = (PayResult) data;
        GameSDKCallback.ReplenishmentOrderCallback callback = SdkState.replenishmentOrderCallback;
        if (callback != null) {
            callback.onSuccess(
                    amount,
                    currency,
                    payOrderId,
                    cpOrderId,
                    purchase.getOrderId(),
                    payResult.getEnvironment(),
                    payResult.getExtData()
            );
        }
    }

    @Override
    public void onError(SDKError error) {

    }
}
