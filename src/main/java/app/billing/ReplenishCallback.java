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
    public final String accountId;
    public final String profileId;
    public final Purchase purchase;

    /**
     * Argument order matters: PurchaseProcessor passes its product id as profileId and the
     * merchant order id as accountId; requestHandler is not stored.
     */
    public ReplenishCallback(
        final PurchaseProcessor requestHandler,
        double amount,
        String currency,
        String accountId,
        String profileId,
        Purchase purchase) {
        this.amount = amount;
        this.currency = currency;
        this.accountId = accountId;
        this.profileId = profileId;
        this.purchase = purchase;
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onEvent(Object data, Object[] callback) {
        // The data must be a PayResult, or this cast throws; with no callback registered in
        // SdkState the result is dropped.
        PayResult payResult = (PayResult) data;
        GameSDKCallback.ReplenishmentOrderCallback lis = SdkState.replenishmentOrderCallback;
        if (lis != null) {
            lis.onSuccess(
                    amount,
                    currency,
                    accountId,
                    profileId,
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
