/*
 * Public entry point a game calls for init, login, payment, account binding and switching, the
 * account centre and purchase restore. Each call first stores the caller's callback in a static
 * SdkState field, then, if mControl reports initialized, starts a fresh presenter or network
 * request; otherwise it throws NotInitException. Because callbacks live in static fields, a second
 * call of the same kind replaces the earlier callback, even when that call then throws. Pay and
 * restore share one lazily created BillingManager. bindAccount and switchAccount set
 * SdkControl.mode, and onActivityResult uses that mode to route sign-in results.
 */
package com.ixtania.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;
import com.ixtania.gamesdk.utils.NotInitException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import account.login.SocialLoginPresenter;

import app.billing.BillingManager;
import app.billing.BillingSetupListener;
import app.billing.PurchaseProcessor;
import app.billing.RestoreCallback;
import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;
import app.executor.HeadlessPayView;
import app.pay.InitListener;
import app.pay.PayProcessor;
import app.startgame.StartGameCallback;
import app.startgame.StartGamePresenter;

import accountbase.BaseAccountView;

import api.ApiClient;

import control.SdkControl;

import app.login.callback.UserLoginCallback;

import login.EmailLogin;
import login.SessionLoginCallback;
import login.UserSessionCallback;

import emailswitch.EmailSwitchHandler;

import sdk.callback.HeadlessLoginView;

import java.util.List;

public class GameSDK {
    /**
     * Lazily created singleton, only read and written through getInstance.
     */
    private static GameSDK gameSDK;
    /**
     * Holds the initialized flag and the views and presenters of the current social flow; since
     * GameSDK has a single instance, every call shares it.
     */
    private final SdkControl mControl = new SdkControl();

    private GameSDK() {
    }


    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static GameSDK getInstance() {
        if (gameSDK == null) {
            synchronized (GameSDK.class) {
                if (gameSDK == null) {
                    gameSDK = new GameSDK();
                }
            }
        }
        return gameSDK;
    }

    /**
     * Callback and language are saved before mControl.initialize runs. Every other method proceeds
     * only when mControl.initialized is true, and this method does not set that flag itself.
     */
    public void init(Activity activity, String language, GameSDKCallback.InitCallback initCallback) {
        SdkState.initCallback = initCallback;
        SdkState.language = language;
        mControl.initialize(activity);
    }

    public void login(Activity activity, final GameSDKCallback.LoginCallback loginCallback) throws NotInitException {
        SdkState.loginCallback = loginCallback;
        if (mControl.initialized) {
            EmailLogin emailLogin = new EmailLogin();
            emailLogin.attachView(new HeadlessLoginView());
            //先取缓存的用户，没有则用存储的凭证加载
            User user = DevicePrefs.loadUser();
            // An empty or null appId skips the stored-user load, so the flow falls through to
            // asking the server for a user.
            if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
                user = CacheHolder.loadUser(SdkState.appId);
            }
            // A known user logs in again with its session id and returns early; only when no user
            // was found does the request below fetch one from the server.
            if (user != null) {
                String sessionId = user.getSessionId();
                SessionLoginCallback sessionCallback = new SessionLoginCallback(emailLogin);
                ApiClient.getInstance().service.requestUserLogin(sessionId)
                        .enqueue(new UserLoginCallback(sessionCallback));
                return;
            }
            UserSessionCallback userCallback = new UserSessionCallback(emailLogin);
            ApiClient.getInstance().service.requestLoginGetUser()
                    .enqueue(new UserLoginCallback(userCallback));
        } else throw new NotInitException("please initialize first");
    }


    /**
     * Like the other entry points, the callback is stored before the init check.
     */
    public void pay(final Activity activity, OrderInfo orderInfo, final GameSDKCallback.PayCallback payCallback) throws NotInitException {
        SdkState.payCallback = payCallback;
        if (mControl.initialized) {
            HeadlessPayView payView = new HeadlessPayView();
            PayProcessor payPresenter = new PayProcessor();
            payPresenter.attachView(payView);
            // With no logged-in user, the error -105 goes out through PayProcessor.onPayError and
            // no order is started.
            if (SdkState.user == null) {
                PayProcessor.onPayError(new SDKError(-105, "账号未登录"));
                return;
            }
            if (!payPresenter.isViewAttached()) {
                PayProcessor.onPayError(new SDKError(-115, "view unattached"));
                return;
            }

            payPresenter.orderInfo = orderInfo;   //订单信息
            // One BillingManager is created on first use and reused by pay and replenishmentOrder,
            // so it keeps the activity passed on that first call.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager(activity);
            }
            payPresenter.billing = BillingManager.instance;
            if (payPresenter.billing.billingClient.isReady()) { //查询商品
                payPresenter.queryProductDetails();
            } else {  //等待连接后查询
                payPresenter.queried = false;

                InitListener initListener = new InitListener(payPresenter);
                // The setup listener hands control to InitListener, which holds this presenter and
                // so can continue the order once the client connects.
                payPresenter.billing.billingClient.startConnection(new BillingSetupListener(initListener));
            }
        } else throw new NotInitException("please initialize first");
    }

    @SuppressWarnings("unused")
    public void startNewGame(final GameSDKCallback.StartNewGameCallback startNewGameCallback) throws NotInitException {
        SdkState.startNewGameCallback = startNewGameCallback;
        if (mControl.initialized) {
            StartGamePresenter startgame = new StartGamePresenter();
            StartGameCallback startGameCallback = new StartGameCallback(startgame);
            ApiClient.getInstance().service.requestNewUserLogin()
                    .enqueue(new UserLoginCallback(startGameCallback));
        } else throw new NotInitException("please initialize first");
    }

    /**
     * Only stores the callback, with no init check, so it can be set before init.
     */
    public void setReplenishmentOrderCallback(final GameSDKCallback.ReplenishmentOrderCallback replenishmentOrderCallback) {
        SdkState.replenishmentOrderCallback = replenishmentOrderCallback;
    }

    @SuppressWarnings("unused")
    public void setLanguage(String language) {
        SdkState.language = language;
    }

    @SuppressWarnings("unused")
    public void showAccountCenter(Context context, final GameSDKCallback.AccountCenterCallback accountCenterCallback) throws NotInitException {
        SdkState.accountCenterCallback = accountCenterCallback;
        if (mControl.initialized) {
            if (SdkState.user == null) {
                ErrorMapper.map(new SDKError(-105, ""));
                return;
            }
            Intent intent = new Intent(context, AccountCenterActivity.class);
            context.startActivity(intent);

        } else throw new NotInitException("please initialize first");
    }

    @SuppressWarnings("unused")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //facebook登录回调 onActivityResult
        if (mControl.loginView != null && SdkControl.mode == 1) { //登录模式
            switch (requestCode) {
                case 0: //Google登录
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    mControl.loginView.googleHelper.handleSignInResult(task);
                    break;
                case 64206: //Facebook登录
                    mControl.loginView.facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        // mode holds one value at a time, so at most one of these two blocks runs for a given
        // result.
        if (mControl.switchLogin != null && SdkControl.mode == 2) { //切换模式
            switch (requestCode) {
                case 1: //Google登录
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    mControl.accountView.googleHelper.handleSignInResult(task);
                    break;
                case 64206: //Facebook登录
                    mControl.accountView.facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Sets mode 1 before creating the view so that onActivityResult routes later results to this
     * BaseAccountView. Each call replaces the previous view and presenter.
     */
    public void bindAccount(Activity activity, final String platform, final GameSDKCallback.BindCallback bindCallback) throws NotInitException {
        SdkState.bindCallback = bindCallback;
        if (mControl.initialized) {
            SdkControl.mode = 1;
            mControl.loginView = new BaseAccountView(activity);
            mControl.socialLogin = new SocialLoginPresenter();  //一个实例对应一个view
            mControl.socialLogin.attachView(mControl.loginView);
            mControl.socialLogin.bindPlatform(platform);
        } else throw new NotInitException("please initialize first");
    }

    @SuppressWarnings("unused")
    public void emailLogin(Activity activity, String email, String password, final GameSDKCallback.LoginCallback loginCallback) throws NotInitException {
        SdkState.loginCallback = loginCallback;
        if (mControl.initialized) {
            EmailLogin emailLogin = new EmailLogin();
            emailLogin.attachView(new HeadlessLoginView());
            emailLogin.loginWithEmail(email, password);
        } else throw new NotInitException("please initialize first");
    }

    @SuppressWarnings("unused")
    public void switchEmail(String email, String password, final GameSDKCallback.SwitchEmailCallback switchEmailCallback) throws NotInitException {
        SdkState.switchEmailCallback = switchEmailCallback;
        if (mControl.initialized) {
            EmailSwitchHandler emailSwitch = new EmailSwitchHandler();
            emailSwitch.switchEmail(email, password);
        } else throw new NotInitException("please initialize first");
    }

    /**
     * Mirror of bindAccount for mode 2: the new BaseAccountView replaces any earlier one and
     * becomes the target of onActivityResult.
     */
    public void switchAccount(Activity activity, String platform, final GameSDKCallback.SwitchAccountCallback switchAccountCallback) throws NotInitException {
        SdkState.switchAccountCallback = switchAccountCallback;
        if (mControl.initialized) {
            SdkControl.mode = 2;
            mControl.accountView = new BaseAccountView(activity);
            mControl.switchLogin = new switching.SocialLoginPresenter();  //一个实例对应一个view
            mControl.switchLogin.attachView(mControl.accountView);
            mControl.switchLogin.loginWithSocial(platform);
        } else throw new NotInitException("please initialize first");
    }

    /**
     * Takes no callback argument; the only replenishment callback in SdkState is the one stored by
     * setReplenishmentOrderCallback.
     */
    public void replenishmentOrder(Activity activity) throws NotInitException {
        if (mControl.initialized) {
            if (SdkState.user == null) {
                ErrorMapper.map(new SDKError(-105, ""));
                return;
            }
            PurchaseProcessor restorer = new PurchaseProcessor();
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager(activity);
            }
            restorer.billingManager = BillingManager.instance;

            // Same pattern as pay: query now if the client is connected; otherwise connect and let
            // RestoreCallback, which holds the restorer and the activity, continue once setup
            // finishes.
            if (restorer.billingManager.billingClient.isReady()) {
                restorer.queryPurchases(activity);
            } else {
                RestoreCallback restoreCallback = new RestoreCallback(restorer, activity);
                restorer.billingManager.billingClient.startConnection(new BillingSetupListener(restoreCallback));
            }
        } else throw new NotInitException("please initialize first");
    }

    /**
     * Returns null in two cases: no logged-in user (after reporting -105) or a user with no
     * bindings.
     */
    public List<String> getUserBindInfo() throws NotInitException {
        if (mControl.initialized) {
            if (SdkState.user == null) {
                ErrorMapper.map(new SDKError(-105, ""));
                return null;
            }
            List<String> info = SdkState.user.getBindings();
            if (info == null) return null;
            return info;
        } else throw new NotInitException("please initialize first");
    }
}
