/*
 * Builds one signed API call and runs it off the calling thread. send adds shared SDK state, a
 * timestamp, the network type and a signature to the caller's map, then hands that map to a
 * GetTask or PostTask on the shared executor. The task's result reaches the ResponseHandler as a
 * Message, with parseResponse turning the body into data or an error.
 */
package network;

import android.os.Message;

import com.ixtania.gamesdk.base.ActionListener;

import java.util.LinkedHashMap;

import deviceinfo.AppContext;
import deviceinfo.ExecutorHolder;
import deviceinfo.SignUtil;

public final class ApiRequest {
    /**
     * 1 means GET, 2 means POST; other values send nothing.
     */
    public final int mode;
    public final String url;
    /**
     * The very map send fills is the one the task later sends, so entries added here also go over
     * the wire.
     */
    public final LinkedHashMap params;

    public ApiRequest(final int mode, final String url, final LinkedHashMap params) {
        this.mode = mode;
        this.url = url;
        this.params = params;
    }

    public final void enqueue(final ResponseHandler handler) {
        this.params.put("v", "a1.4.16");
        this.params.put("vc", String.valueOf(com.ixtania.gamesdk.SdkState.versionCode));
        this.params.put("vd", com.ixtania.gamesdk.SdkState.versionDesc);
        this.params.put("udid", com.ixtania.gamesdk.SdkState.udid);
        // Only advertisingId and androidId are skipped when null; other null values are later dropped
        // from both the signature and the request.
        if (com.ixtania.gamesdk.SdkState.advertisingId != null) this.params.put("g_aid", com.ixtania.gamesdk.SdkState.advertisingId);
        if (com.ixtania.gamesdk.SdkState.androidId != null) this.params.put("android_id", com.ixtania.gamesdk.SdkState.androidId);
        
        this.params.put("appid", com.ixtania.gamesdk.SdkState.appId);
        this.params.put("os", com.ixtania.gamesdk.SdkState.osVersion);
        this.params.put("m", com.ixtania.gamesdk.SdkState.deviceModel);
        this.params.put("lang", com.ixtania.gamesdk.SdkState.language);
        this.params.put("t", String.valueOf(System.currentTimeMillis()));
        
        // NONE without a context, a connectivity service or an available active network; WIFI when
        // Wi-Fi is connected or connecting; otherwise MOBILE.
        String netType = "NONE";
        android.content.Context context = AppContext.context;
        if (context != null) {
            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                android.net.NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.isAvailable()) {
                    android.net.NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
                    if (wifiInfo != null) {
                        android.net.NetworkInfo.State state = wifiInfo.getState();
                        if (state != null && (state == android.net.NetworkInfo.State.CONNECTED || state == android.net.NetworkInfo.State.CONNECTING)) {
                            netType = "WIFI";
                        } else {
                            netType = "MOBILE";
                        }
                    } else {
                        netType = "MOBILE";
                    }
                }
            }
        }
        this.params.put("net", netType);

        // 签名
        java.util.List<String> paramList = new java.util.ArrayList<>();
        // Non-null entries become key=value strings sorted as whole strings, so {t=5, a=1} signs
        // a=1&t=5.
        for (java.util.Map.Entry<String, String> entry : ((java.util.Set<java.util.Map.Entry>) this.params.entrySet())) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                paramList.add(key + "=" + value);
            }
        }
        java.util.Collections.sort(paramList);
        
        StringBuilder sb = new StringBuilder();
        for (String item : paramList) {
            sb.append(item).append("&");
        }
        // Removes the trailing &; v is always present, so the builder is never empty here.
        int lastIndex = sb.length() - 1;
        String joinedParams = sb.substring(0, lastIndex);
        
        // The lower-cased inner digest gets the secret appended before the second digest; sign is
        // added only afterwards, so it is never part of what is signed.
        String sign = SignUtil.digest(SignUtil.digest(joinedParams).toLowerCase() + "YOUR_SIGN_SECRET");
        this.params.put("sign", sign);

        // mode 为 1 时发送 GET 请求，为 2 时发送 POST 请求，其他值不发送
        if (this.mode != 1) {
            // For any other mode send returns here, and the handler never hears back, not even
            // through onComplete.
            if (this.mode != 2) {
                return;
            }
            // POST 请求
            String url = this.url;
            java.util.LinkedHashMap params = this.params;
            Message message = new Message();
            Runnable postRunnable = new PostTask(this, url, params, handler, message);
            // The shared executor holder is created on first use.
            if (ExecutorHolder.instance == null) {
                ExecutorHolder.instance = new ExecutorHolder();
            }
            ExecutorHolder.instance.executor.execute(postRunnable);
        } else {
            // GET 请求
            String url = this.url;
            java.util.LinkedHashMap params = this.params;
            Message message = new Message();
            Runnable getRunnable = new GetTask(this, url, params, handler, message);
            if (ExecutorHolder.instance == null) {
                ExecutorHolder.instance = new ExecutorHolder();
            }
            ExecutorHolder.instance.executor.execute(getRunnable);
        }
    }
    
    /**
     * Runs on the task's thread. Status "fail" sends data.error_code and data.error to onError;
     * any other status sends the data object to onEvent.
     */
    public static void parseResponse(final String body, final ActionListener action) {
        try {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(body);
            String status = json.getString("status");
            com.alibaba.fastjson.JSONObject dataJson = json.getJSONObject("data");
            if (status.equals("fail")) {
                int errorCode = dataJson.getIntValue("error_code");
                String errorMsg = dataJson.getString("error");
                action.onError(new com.ixtania.gamesdk.entity.SDKError(errorCode, errorMsg));
            } else {
                action.onEvent(dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or inside the listener, including a missing status
            // field, becomes error -102.
            action.onError(new com.ixtania.gamesdk.entity.SDKError(-102, "解析错误"));
        }
    }
}
