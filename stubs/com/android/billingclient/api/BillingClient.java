/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), not the real library.
 * There is no Play Store here: connecting always succeeds, products come from the small catalogue
 * below, and a purchase flow ends as if the user cancelled it (USER_CANCELED, no purchases).
 * Only tests set paidForTests; then the flow makes a PURCHASED purchase, reports it OK and keeps
 * it as owned, which queryPurchasesAsync returns, until the SDK server stand-in consumes it.
 * Every answer is posted to the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public final class BillingClient {

    /** Tests only: true makes launchBillingFlow buy instead of cancel. */
    public static boolean paidForTests;
    /** Purchases bought (paid mode) and not yet consumed, shared by all clients; tests may clear it. */
    public static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    /** The one-time products on sale (prices in micros). */
    private static final List<ProductDetails> CATALOGUE = List.of(
            new ProductDetails("gem60", "60 Gems", 990_000L, "USD"),
            new ProductDetails("gem300", "300 Gems", 4_990_000L, "USD"),
            new ProductDetails("gem980", "980 Gems", 14_990_000L, "USD"));

    private static final Random RANDOM = new Random();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (ProductDetails details : CATALOGUE) {
                if (details.productId.equals(product.productId) && ProductType.INAPP.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Every product here is one-time (in-app), so another type owns nothing.
        List<Purchase> purchases = ProductType.INAPP.equals(params.productType) ? new ArrayList<>(owned) : new ArrayList<>();
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paidForTests) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray productIds = new JSONArray();
            for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
                productIds.put(p.productDetails.productId);
            }
            json.put("orderId", String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d",
                    RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000)));
            json.put("packageName", activity.getPackageName());
            json.put("productIds", productIds);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", "PURCHASED");
            json.put("purchaseToken", UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", ""));
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            json.put("obfuscatedProfileId", params.obfuscatedProfileId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(json);
        owned.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), List.of(purchase)));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }
}
