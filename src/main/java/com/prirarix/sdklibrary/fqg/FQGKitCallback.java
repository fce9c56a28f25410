/*
 * The listeners a game hands to FQGKit; errors carry a code and a message.
 */
package com.prirarix.sdklibrary.fqg;

/**
 * Every listener reports errors as an int code plus a String message, while the GameSDKCallback
 * counterparts pass the code alone or with ext data.
 */
public interface FQGKitCallback {

    interface SimpleListener {
        void onResponse();

        void onError(int code, String message);
    }

    interface LoginListener {
        void onResponse(String uid, String token, boolean isNewUser);

        void onError(int code, String message);
    }

    interface PayListener {
        /**
         * The orderId, productId and orderStatus arguments sit where
         * GameSDKCallback.PayCallback.onSuccess passes payOrderId, googleOrderId and environment.
         */
        void onResponse(double price, String currencyCode, String orderId, String productId, int orderStatus, String json);

        void onPending(String productId);

        void onError(int code, String message);
    }

    interface AccountCenterCallback {
        void onClose();

        void onEvent(String event);

        void onError(int code, String message);
    }

    /**
     * The parameters match GameSDKCallback.ReplenishmentOrderCallback.onSuccess in type and order.
     */
    interface ReplenishmentOrderCallback {
        void onResponse(double amount, String currency, String payOrderId, String cpOrderId, String googleOrderId, int environment, String extData);
    }
}
