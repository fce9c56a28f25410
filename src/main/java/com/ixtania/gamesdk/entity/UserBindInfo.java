/*
 * Bind info bound from JSON by fastjson: the bound email address and the Facebook and Google
 * bindings; an empty value means not bound.
 */
package com.ixtania.gamesdk.entity;

import java.io.Serializable;

public class UserBindInfo implements Serializable {
    private String email;
    private String facebook;
    private String google;

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(String google) {
        this.google = google;
    }
}
