/*
 * Declares the SDK's backend endpoints as annotated methods, each returning an ApiRequest. The
 * annotation on a method gives the HTTP method and path, and each @Query pairs an argument with
 * its key. The groups are startup config, login, account binding, email codes, passwords, and
 * in-app purchase order creation, verification and consumption. Session-scoped calls take a
 * session_id as their first argument, the same field that User carries.
 */
package com.ixtania.gamesdk.config;

import com.ixtania.gamesdk.entity.GET;
import com.ixtania.gamesdk.entity.POST;
import com.ixtania.gamesdk.entity.Query;

import network.ApiRequest;

public interface Api {
    /**
     * Takes no arguments and no session, so it can be called before any login.
     */
    @POST("/system/config")
    ApiRequest requestInit();

    // 用户登录
    @POST("/user/login")
    ApiRequest requestUserLogin(@Query("session_id") String sessionId);

    @POST("/user/login/newUser")
    ApiRequest requestNewUserLogin();

    @POST("/user/login/getUser")
    ApiRequest requestLoginGetUser();

    @POST("/user/login/getMailUser")
    ApiRequest requestUserLoginGetMailUser(@Query("email") String email, @Query("password") String password);

    /**
     * type is an int, and the same pass and type keys are sent again by requestUserAccountBind.
     */
    @GET("/user/login/getSocialId")
    ApiRequest requestUserLoginGetSocialId(@Query("pass") String pass, @Query("type") int type);

    // 获取第三方绑定信息
    @POST("/user/account/getBindInfo")
    ApiRequest requestUserAccountGetBindInfo(@Query("session_id") String sessionId);

    // 第三方绑定
    @POST("/user/account/bind")
    ApiRequest requestUserAccountBind(@Query("session_id") String sessionId, @Query("pass") String pass, @Query("type") int type);

    // 邮箱绑定
    @POST("/user/account/bindMail")
    ApiRequest requestUserAccountMailBind(@Query("session_id") String sessionId, @Query("email") String email, @Query("password") String password, @Query("email_code_key") String emailCodeKey);

    // 发送邮箱验证码
    @POST("/system/email/sendCode")
    ApiRequest requestSystemEmailSendCode(@Query("email") String email, @Query("type") int type);

    // 校验邮箱验证码
    @POST("/system/email/checkCode")
    ApiRequest requestSystemEmailCheckCode(@Query("email") String email, @Query("type") int type, @Query("code") String code);

    // 校验邮箱
    @POST("/system/email/checkMail")
    ApiRequest requestSystemEmailCheckMail(@Query("email") String email);

    // 重设密码
    @POST("/user/account/resetPassword")
    ApiRequest requestUserAccountResetPassword(@Query("email") String email, @Query("password") String password, @Query("email_code_key") String emailCodeKey);

    // 修改密码
    @POST("/user/account/udpPassword")
    ApiRequest requestUserAccountUdpPassword(@Query("session_id") String sessionId, @Query("email") String email, @Query("password") String password, @Query("new_password") String newPassword);


    // 下单部分
    // 获取订单号
    @POST("/pay/trade/orderId")
    ApiRequest requestPayTradeOrderId(@Query("session_id") String sessionId,
                                   @Query("cp_order_id") String cpOrderId,
                                   @Query("goods") String goods,
                                   @Query("currency") String currency,
                                   @Query("amount") String amount,
                                   @Query("product_id") String productId,
                                   @Query("ext_data") String extData);

    // 校验订单
    @POST("/pay/trade/verifyGoogle")
    ApiRequest requestVerifyGoogle(@Query("session_id") String sessionId,
                                @Query("g_order_id") String gOrderId,
                                @Query("order_id") String orderId,
                                @Query("product_id") String productId,
                                @Query("order_token") String orderToken);

    /**
     * Unlike requestVerifyGoogle it sends no order_id, only the Google order id, product id and
     * token, the same store-side values that CacheOrder keeps.
     */
    @POST("/pay/trade/consumeGoogle")
    ApiRequest requestConsumeGoogle(@Query("session_id") String sessionId,
                                @Query("g_order_id") String gOrderId,
                                @Query("product_id") String productId,
                                @Query("order_token") String orderToken);


}
