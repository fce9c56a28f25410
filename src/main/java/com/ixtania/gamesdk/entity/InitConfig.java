/*
 * Startup configuration bound from JSON by fastjson: a contract URL and two flags that switch
 * Facebook and Google login on.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class InitConfig implements Serializable {
    private static final long serialVersionUID = -5663586257878944397L;

    @JSONField(name = "contract_url")
    private String contractUrl;
    /**
     * The JSONField names map the server's snake_case keys. A key absent from the response leaves
     * its flag at the Java default, false.
     */
    @JSONField(name = "is_facebook_login_open")
    private boolean isFacebookLoginOpen;
    @JSONField(name = "is_google_login_open")
    private boolean isGoogleLoginOpen;

    public String getContractUrl() {
        return contractUrl;
    }

    public boolean isFacebookLoginOpen() {
        return isFacebookLoginOpen;
    }

    public boolean isGoogleLoginOpen() {
        return isGoogleLoginOpen;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setFacebookLoginOpen(boolean facebookLoginOpen) {
        isFacebookLoginOpen = facebookLoginOpen;
    }

    public void setGoogleLoginOpen(boolean googleLoginOpen) {
        isGoogleLoginOpen = googleLoginOpen;
    }
}
