/*
 * The callbacks a game hands to GameSDK, one interface per operation.
 */
package com.ixtania.gamesdk;

/**
 * Interface members are implicitly public and static, so each nested callback can be implemented
 * on its own, without an outer instance.
 */
public interface GameSDKCallback {

    interface InitCallback {
        void onSuccess();

        void onFailure(int errorCode);
    }

    interface LoginCallback {
        void onSuccess(String uid, String token, boolean isNew);

        void onFailure(int errorCode);
    }

    interface PayCallback {
        /**
         * The environment and extData arguments have the same types as the fields that PayResult
         * binds from the environment and ext_data keys.
         */
        void onSuccess(double amount, String currency, String payOrderId, String googleOrderId, int environment, String extData);

        void onPending(String message);

        void onFailure(int errorCode, String extData);
    }

    /**
     * One method only, so FQGKit can pass a method reference.
     */
    interface ReplenishmentOrderCallback {
        /**
         * Unlike PayCallback.onSuccess, this also passes cpOrderId, the game's own order id as
         * held in OrderInfo, and it declares no failure method.
         */
        void onSuccess(double amount, String currency, String payOrderId, String cpOrderId, String googleOrderId, int environment, String extData);
    }

    interface BindCallback {
        void onSuccess();

        void onFailure(int errorCode);
    }

    interface SwitchEmailCallback {
        void onSuccess();

        void onFailure(int errorCode);
    }

    interface SwitchAccountCallback {
        void onSuccess();

        void onFailure(int errorCode);
    }

    interface StartNewGameCallback {
        void onSuccess();

        void onFailure(int errorCode);
    }

    /**
     * Has no failure method, unlike FQGKitCallback.AccountCenterCallback.
     */
    interface AccountCenterCallback {
        void onClose();

        void onEvent(String event);
    }
}
