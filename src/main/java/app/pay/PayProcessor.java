/*
 * Drives one Google Play in-app purchase for the order in orderInfo. queryProductDetails looks up
 * the product through the billing client, and createPayOrder records the price and currency and
 * asks the server for a pay order id. The flow then continues through OrderIdListener,
 * PurchasesListener and VerifyListener. billing and orderInfo must be set before the query starts,
 * and every failure ends in onPayError, which reports once to the shared pay callback.
 */
package app.pay;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.entity.SDKError;

import api.ApiClient;
import app.billing.BillingManager;
import app.deviceinfo.ErrorMapper;
import app.presenter.UserPresenterBase;
import pay.OrderIdHandler;
import pay.PayDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class PayProcessor extends UserPresenterBase {
    public BillingManager billing;
    public OrderInfo orderInfo;
    public boolean queried;
    public String currency;
    public double amount;
    public final PayDispatcher dispatcher = new PayDispatcher();

    public void queryProductDetails() {
        List<String> ids = new ArrayList<>();
        ids.add(orderInfo.getProductId());
        // result 查询结果，productDetailsList 商品详情列表
        ProductDetailsResponseListener listener = (result, productDetailsList) -> {
            // Only the first returned detail is used; an OK code with an empty list is still
            // treated as failure -113.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList.size() > 0) {
                ProductDetails details = productDetailsList.get(0);
                details.getTitle();
                // The billing listener may run off the main thread, so both outcomes are posted to
                // the main looper before the order or callback is touched.
                new Handler(Looper.getMainLooper()).post(() -> createPayOrder(details));
            } else {
                new Handler(Looper.getMainLooper()).post(() -> onPayError(new SDKError(-113, "查询id" + orderInfo.getProductId() + "失败, responseCode: " + result.getResponseCode() + ", message: " + result.getDebugMessage())));
            }
        };
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billing.billingClient.queryProductDetailsAsync(params, listener);
    }

    /**
     * 创建订单并调起支付
     */
    public void createPayOrder(ProductDetails details) {
        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = details.getOneTimePurchaseOfferDetails();
        // Without one-time offer details, currency becomes empty and amount zero; otherwise micros
        // are divided by one million, so 1990000 micros gives 1.99.
        currency = oneTimePurchaseOfferDetails == null ? "" : oneTimePurchaseOfferDetails.getPriceCurrencyCode();
        amount = oneTimePurchaseOfferDetails == null ? 0 : (double) oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000;
        ApiClient.getInstance().service.requestPayTradeOrderId(SdkState.user.getSessionId(), orderInfo.getCpOrderId(), details.getTitle(),
                currency,
                String.valueOf(amount),
                details.getProductId(),
                orderInfo.getExtData()
        ).enqueue(new OrderIdHandler(new OrderIdListener(this, details)));
    }

    /**
     * Reports a failure at most once. The mapped code goes to the callback, the error text is
     * passed as extra data only for code -114, and the callback is then cleared so later errors
     * are ignored.
     */
    public static void onPayError(SDKError e) {
        if (SdkState.payCallback == null) {
            return;
        }
        int code = ErrorMapper.map(e);
        String extData = e.getCode() == -114 ? e.getError() : "";
        SdkState.payCallback.onFailure(code, extData);
        SdkState.payCallback = null;
    }

    /**
     * Nothing needs setting up; the purchase flow starts from queryProductDetails.
     */
    @Override
    public void init() {
    }
}
