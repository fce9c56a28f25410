/*
 * Wraps one BillingClient tied to an activity. launchPurchaseFlow stores a single pending
 * listener, puts the merchant order and a price string into the purchase, and starts the Google
 * Play flow. onPurchasesUpdated later sends the outcome to that listener or to PayProcessor and
 * then clears it. Only one purchase can be pending, because a new launch replaces the stored
 * listener.
 */
package app.billing;

import android.app.Activity;

import app.pay.PayProcessor;
import app.pay.PurchasesListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.List;
import java.util.Locale;

/**
 * Google 支付业务接口
 *
 */
public final class BillingManager {

    public final BillingClient billingClient;
    public final Activity activity;
    public static BillingManager instance;
    public PurchasesListener pendingCallback;

    /**
     * Pending purchases are enabled, and every purchase update goes to onPurchasesUpdated.
     */
    public BillingManager(Activity activity) {
        this.activity = activity;
        // 初始化BillingClient
        this.billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this::onPurchasesUpdated)
                .build();
    }

    // 处理购买结果
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> validPurchases) {
        // Success needs code 0 and a non-null list; code 0 with a null list falls to the last
        // branch and is reported as error -114 with "[0]" and the debug text.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && validPurchases != null) {
            // 成功购买
            if (pendingCallback != null) {
                pendingCallback.onEvent(validPurchases, new Object[0]);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 用户取消
            if (pendingCallback != null) {
                // Cancel and failure go to PayProcessor rather than to the pending listener, but
                // only while a listener is pending, so updates that arrive with no launch in
                // progress are dropped.
                PayProcessor.onPayError(new SDKError(-107, "购买取消"));
            }
        } else {
            if (pendingCallback != null) {
                PayProcessor.onPayError(
                    new SDKError(
                        -114,
                        String.format(Locale.US, "[%d]%s", billingResult.getResponseCode(), billingResult.getDebugMessage())
                    )
                );
            }
        }

        // 清除回调，防止重复调用
        pendingCallback = null;
    }

    public void launchPurchaseFlow(
        String payOrderId,
        String cpOrderId,
        ProductDetails productDetails,
        PurchasesListener callback
    ) {
        // 保存支付回调
        pendingCallback = callback;

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = List.of(
            // 构建ProductDetailsParams
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        );

        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
        String productCurrency = offerDetails == null ? "" : offerDetails.getPriceCurrencyCode();
        // The price comes from micros, so 990000 becomes 0.99, which the %f below writes as
        // "0.990000" for PurchaseProcessor to parse back; without one-time offer details the price
        // is 0 and the currency empty.
        double productPrice = offerDetails == null ? 0 : offerDetails.getPriceAmountMicros() / 1_000_000.0;

        // 构建 BillingFlowParams
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(payOrderId)                // 商户订单
            .setObfuscatedProfileId(
                String.format(Locale.US, "%s_%f_%s", cpOrderId, productPrice, productCurrency)
            )
            .build();

        // 启动购买流程
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }
}
