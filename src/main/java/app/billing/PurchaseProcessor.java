/*
 * Recovers unfinished one-time purchases. queryPurchases fetches owned in-app purchases from the
 * billing client and passes a non-empty list to handlePurchases on the UI thread. Each purchase is
 * then either sent to the server for verification, ending in ReplenishCallback, or, when it has no
 * account id, sent to the server to be consumed.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import api.ApiClient;
import pay.EmptyPayHandler;
import pay.PayResultHandler;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtania.gamesdk.SdkState;

import java.util.List;

/**
 * 补单处理：查询未完成的购买，提交服务端校验或直接消耗
 */
public final class PurchaseProcessor {

    public BillingManager billingManager;

    // ==================== Query Purchases ====================
    public void queryPurchases(Activity activity) {
        billingManager.billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            (billingResult, purchases) -> {

                if (purchases.size() > 0) {
                    // Moves handling from the billing callback onto the activity's UI thread; an
                    // empty result does nothing.
                    activity.runOnUiThread(() -> this.handlePurchases(purchases));
                }

            }
        );
    }

    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // These defaults remain when the identifiers are missing or the profile string has
            // fewer than three fields.
            String payOrderId = "";
            String cpOrderId = "";
            double productPrice = 0.0;
            String productCurrency = "";
            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            if (accountIdentifiers != null) {
                payOrderId = accountIdentifiers.getObfuscatedAccountId();
                // 格式：cpOrderId_price_currency
                String[] p = TextUtils.split(accountIdentifiers.getObfuscatedProfileId(), "_");
                // BillingManager writes the profile string as cpOrderId_price_currency, so
                // "cp1_0.990000_USD" yields cp order id "cp1", price 0.99 and currency "USD".
                if (p.length >= 3) {
                    cpOrderId = p[0];
                    try {
                        // A malformed price is logged and stays 0.0; the id and currency are still
                        // taken.
                        productPrice = Double.parseDouble(p[1]);
                    } catch (Exception e) {
                        Log.e("CacheOrderHandler", "解析价格失败");
                        e.printStackTrace();
                    }
                    productCurrency = p[2];
                }
            }

            List<String> products = purchase.getProducts();
            // Only the first product id is sent; a purchase that lists none is reported as
            // "unknow".
            String productSku = products.size() > 0 ? products.get(0) : "unknow";
            // A non-empty account id, which launchPurchaseFlow fills with the merchant order id,
            // selects verification; an empty one goes straight to the consume request.
            if (!TextUtils.isEmpty(payOrderId)) {
                ReplenishCallback callback = new ReplenishCallback(
                    PurchaseProcessor.this,
                    productPrice,
                    productCurrency,
                    payOrderId,
                    cpOrderId,
                    purchase
                );
                // 提交订单
                PayCallback payCallback = new PayCallback(callback);
                // On success PayCallback hands the server data to ReplenishCallback, which reports
                // the recovered order.
                ApiClient.getInstance().service.requestVerifyGoogle(
                    SdkState.user.getSessionId(),
                    purchase.getOrderId(),
                    payOrderId,
                    productSku,
                    purchase.getPurchaseToken()
                ).enqueue(
                    new PayResultHandler(payCallback)
                );
            } else {
                // 消耗订单
                ConsumeCallback payCallback = new ConsumeCallback();
                ApiClient.getInstance().service.requestConsumeGoogle(
                    SdkState.user.getSessionId(),
                    purchase.getOrderId(),
                    productSku,
                    purchase.getPurchaseToken()
                ).enqueue(
                    new EmptyPayHandler(payCallback)
                );
            }
        }
    }
}
