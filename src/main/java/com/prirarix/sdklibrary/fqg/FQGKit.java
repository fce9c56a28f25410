/*
 * Singleton facade over GameSDK: initSDK must run first, after which login, pay, account-center
 * and order-replenishment calls go straight to GameSDK. Each game listener is wrapped in an
 * adapter that turns GameSDK callbacks into FQGKitCallback calls, some of them moved to the UI
 * thread. When GameSDK throws NotInitException, the listener gets error code -1 with an "SDK not
 * initialized" message instead of an exception; replenishmentOrder has no listener and only prints
 * the trace.
 */
package com.prirarix.sdklibrary.fqg;

import android.app.Activity;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.utils.NotInitException;

/**
 * 游戏SDK快速调用封装，全局单例
 * Game SDK quick call encapsulation, global singleton
 */
public class FQGKit {
    private static final String TAG = "FQGKit";
    private static FQGKit mInstance;

    private FQGKit() {
    }

    /**
     * Created on the first call and reused afterwards; the private constructor makes this the only
     * way to get one.
     */
    public static FQGKit getInstance() {
        if (mInstance == null) {
            mInstance = new FQGKit();
        }
        return mInstance;
    }

    /**
     * Initialize the game SDK, call initSDK the first time the game is started
     *
     * @param activity     Activity
     * @param appKey       APP标识
     * @param listener     SimpleListener
     */
    public void initSDK(Activity activity, String appKey, final FQGKitCallback.SimpleListener listener) {
        // InitAdapter turns GameSDK's success or failure code into onResponse or onError on the
        // listener.
        GameSDK.getInstance().init(activity, appKey, new InitAdapter(listener));
    }

    /**
     * Uses to set the language in the game SDK
     *
     * @param language String
     */
    public void setLanguage(String language) {
        GameSDK.getInstance().setLanguage(language);
    }

    /**
     * 设置补单 回调函数
     *
     * @param replenishmentOrderCallback ReplenishmentOrderCallback
     */
    public void setReplenishmentOrderCallback(final FQGKitCallback.ReplenishmentOrderCallback replenishmentOrderCallback) {
        // The method reference makes the game callback's onResponse serve directly as GameSDK's
        // replenishment callback, so both must take the same arguments.
        GameSDK.getInstance().setReplenishmentOrderCallback(replenishmentOrderCallback::onResponse);
    }

    /**
     * Uses to handle third-party payments that are not successfully reported
     *
     * @param activity Activity
     */
    public void replenishmentOrder(Activity activity) {
        try {
            GameSDK.getInstance().replenishmentOrder(activity);
        } catch (NotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses to show the game login interface with user authorization function
     *
     * @param activity Activity
     */
    public void login(Activity activity, final FQGKitCallback.LoginListener listener) {
        try {
            GameSDK.getInstance().login(activity, new LoginAdapter(activity, listener));
        } catch (NotInitException e) {
            listener.onError(-1, "SDK未初始化");
        }
    }

    /**
     * Show the game payment interface
     *
     * @param activity           Activity
     * @param cpOrderId          游戏订单id
     * @param productId          游戏商品id
     * @param userData          自定义数据
     * @param listener           PayListener
     */
    public void pay(Activity activity, String cpOrderId, String productId, String userData, FQGKitCallback.PayListener listener) {
        try {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderId(cpOrderId);
            orderInfo.setProductId(productId);
            // userData travels as the order's ext data, so the game can attach its own values to
            // the purchase.
            orderInfo.setExtData(userData);
            GameSDK.getInstance().pay(activity, orderInfo, new PayAdapter(activity, listener));
        } catch (NotInitException e) {
            listener.onError(-1, "SDK未初始化");
        }
    }

    /**
     * Show the user center interface
     *
     * @param activity Activity
     * @param listener AccountCenterCallback
     */
    public void showAccountCenter(Activity activity, final FQGKitCallback.AccountCenterCallback listener) {
        try {
            GameSDK.getInstance().showAccountCenter(activity, new AccountCenterAdapter(listener));
        } catch (NotInitException e) {
            listener.onError(-1, "SDK未初始化");
        }
    }
}
