/*
 * Pay and restore (GUIDE jobs 5 and 6) from the game's side, against the billing and server
 * stand-ins: one test per job, then the rules the pay flow rests on.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.prirarix.sdklibrary.SDKMainActivity;
import com.prirarix.sdklibrary.fqg.FQGKit;
import com.prirarix.sdklibrary.fqg.FQGKitCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import testsupport.SdkTest;

/**
 * Exercises GameSDK.pay, FQGKit.pay and restore against the test server and a billing client whose
 * static flags decide whether a purchase is paid and which purchases stay owned. Each test starts
 * logged in, since logIn waits for a GameSDK login, and the pay helper wraps one GameSDK.pay call
 * and returns its first report. resetBilling restores those static billing fields after every test
 * so owned purchases do not leak into the next test.
 */
public class PayJobsTest extends SdkTest {
    private SDKMainActivity activity;
    /** What the pay callback reported, one entry per report. */
    private final List<String> reports = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        activity = launchInitialized();
        // A one-slot array because the anonymous callback can only write to an effectively final
        // variable; a login failure throws out of the callback.
        boolean[] done = new boolean[1];
        GameSDK.getInstance().login(activity, new GameSDKCallback.LoginCallback() {
            @Override
            public void onSuccess(String uid, String token, boolean isNew) {
                done[0] = true;
            }

            @Override
            public void onFailure(int errorCode) {
                throw new AssertionError("login failed " + errorCode);
            }
        });
        await(() -> done[0]);
    }

    @After
    public void resetBilling() {
        BillingClient.paidForTests = false;
        BillingClient.owned.clear();
    }

    /** GameSDK.pay of productId for cp order "cp1" with ext data "ext1"; waits for the one report. */
    private String pay(String productId) throws Exception {
        // Cleared so the returned entry belongs to this call; failures carry an empty extData,
        // hence the trailing space in results like "fail -113 ".
        reports.clear();
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp1");
        order.setProductId(productId);
        order.setExtData("ext1");
        GameSDK.getInstance().pay(activity, order, new GameSDKCallback.PayCallback() {
            @Override
            public void onSuccess(double amount, String currency, String payOrderId, String googleOrderId, int environment, String extData) {
                reports.add("ok " + amount + " " + currency + " " + payOrderId + " " + googleOrderId + " " + environment + " " + extData);
            }

            @Override
            public void onPending(String message) {
                reports.add("pending " + message);
            }

            @Override
            public void onFailure(int errorCode, String extData) {
                reports.add("fail " + errorCode + " " + extData);
            }
        });
        await(() -> !reports.isEmpty());
        // Once a report is made, SdkState's pay callback slot is cleared, so a later event cannot
        // reach this callback.
        assertNull(SdkState.payCallback);
        return reports.get(0);
    }

    @Test
    public void payOfListedProductReachesServerOrderThenUnpaidCancel() {
        String[] result = new String[1];
        FQGKit.getInstance().pay(activity, "cp1", "gem300", "ext1", new FQGKitCallback.PayListener() {
            @Override
            public void onResponse(double price, String currencyCode, String orderId, String productId, int orderStatus, String json) {
                result[0] = "ok";
            }

            @Override
            public void onPending(String productId) {
                result[0] = "pending";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = "error " + code;
            }
        });
        await(() -> result[0] != null);
        // -107 comes from the purchase flow, which only starts with the server's order id.
        assertEquals("error -107", result[0]);
    }

    /** A paid purchase whose verify never got through (the server stays busy); returns it, still owned. */
    private Purchase payUnverified(String productId) throws Exception {
        // Verify is tried exactly four times: three busy replies are survived in the last test and
        // four are not, so this pay fails 10000 while the purchase stays owned.
        BillingClient.paidForTests = true;
        for (int i = 0; i < 4; i++) server.failNext("/pay/trade/verifyGoogle", 10000, "busy");
        assertEquals("fail 10000 ", pay(productId));
        return BillingClient.owned.get(0);
    }

    @Test
    public void restoreReportsUnverifiedOrderOnceAndNoDeliveredOne() throws Exception {
        // gem60 is left paid but unverified and gem980 delivered normally; restore must report
        // only gem60, with the cp order and ext data of the original pay, consume it and mark it
        // verified, and a second restore adds nothing.
        Purchase lost = payUnverified("gem60");
        assertTrue(pay("gem980").startsWith("ok 14.99 USD"));
        List<String> restored = new ArrayList<>();
        FQGKit.getInstance().setReplenishmentOrderCallback((amount, currency, payOrderId, cpOrderId, googleOrderId, environment, extData) ->
                restored.add(amount + " " + currency + " " + payOrderId + " " + cpOrderId + " " + googleOrderId + " " + environment + " " + extData));
        FQGKit.getInstance().replenishmentOrder(activity);
        await(() -> !restored.isEmpty());
        assertTrue(BillingClient.owned.isEmpty());
        FQGKit.getInstance().replenishmentOrder(activity);
        await(() -> true);
        String payOrderId = lost.getAccountIdentifiers().getObfuscatedAccountId();
        assertEquals(List.of("0.99 USD " + payOrderId + " cp1 " + lost.getOrderId() + " 0 ext1"), restored);
        assertEquals("verified", server.orderStatus(payOrderId));
    }

    @Test
    public void restoreConsumesPurchaseWithoutAccountIdOnServer() throws Exception {
        // The purchase is rebuilt without account identifiers, so it matches no server order; the
        // test only waits for restore to consume it.
        Purchase bought = payUnverified("gem60");
        JSONObject json = new JSONObject().put("orderId", bought.getOrderId())
                .put("purchaseToken", bought.getPurchaseToken()).put("productIds", new JSONArray().put("gem60"));
        BillingClient.owned.set(0, new Purchase(json.toString(), ""));
        GameSDK.getInstance().replenishmentOrder(activity);
        await(BillingClient.owned::isEmpty);
    }

    @Test
    public void payErrorsAndPendingOrderId() throws Exception {
        // gem1 fails -113; 11016 on order creation becomes a pending report with the server
        // message; with no user the pay fails -105.
        assertEquals("fail -113 ", pay("gem1"));
        server.failNext("/pay/trade/orderId", 11016, "earlier payment pending");
        assertEquals("pending earlier payment pending", pay("gem60"));
        SdkState.user = null;
        assertEquals("fail -105 ", pay("gem60"));
    }

    @Test
    public void paidPayVerifiesWithServerValuesRetriesAndPending() throws Exception {
        BillingClient.paidForTests = true;
        // Split fields: ok, amount, currency, pay order id, Google order id, environment, ext
        // data; the amount and currency come from the server.
        String[] ok = pay("gem980").split(" ");
        assertEquals("14.99 USD", ok[1] + " " + ok[2]);
        assertTrue(ok[4].startsWith("GPA."));
        assertEquals("0 ext1", ok[5] + " " + ok[6]);
        assertEquals("verified", server.orderStatus(ok[3]));
        for (int i = 0; i < 3; i++) server.failNext("/pay/trade/verifyGoogle", 10000, "busy");
        assertTrue(pay("gem60").startsWith("ok 0.99 USD"));
        for (int i = 0; i < 4; i++) server.failNext("/pay/trade/verifyGoogle", 10000, "busy");
        assertEquals("fail 10000 ", pay("gem60"));
        // 11010 from verify becomes a pending report with the server message.
        server.failNext("/pay/trade/verifyGoogle", 11010, "payment pending");
        assertEquals("pending payment pending", pay("gem60"));
    }
}
