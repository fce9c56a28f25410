/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), not the real library:
 * a purchase made by the stand-in BillingClient, kept as its original JSON and read from it.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    private final JSONObject json;

    Purchase(JSONObject json) {
        this.json = json;
    }

    /** A purchase read back from its JSON (as kept by the store); the signature is not checked here. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this(new JSONObject(jsonPurchaseInfo));
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    /** Null when the flow was launched without obfuscated ids. */
    public AccountIdentifiers getAccountIdentifiers() {
        if (!json.has("obfuscatedAccountId") && !json.has("obfuscatedProfileId")) {
            return null;
        }
        return new AccountIdentifiers(json.optString("obfuscatedAccountId", null),
                json.optString("obfuscatedProfileId", null));
    }
}
