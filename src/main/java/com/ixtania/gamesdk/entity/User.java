/*
 * User record bound from JSON by fastjson: session id, token, new-user flag, user id and the list
 * of bound accounts, with plain accessors.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable, Cloneable {
    private static final long serialVersionUID = 2897229092629392740L;

    @JSONField(name = "session_id")
    private String sessionId;
    @JSONField(name = "token")
    private String token;
    @JSONField(name = "is_new")
    private boolean isNew;
    @JSONField(name = "userid")
    private String userid;
    /**
     * Stays null when the response has no bindings key, so callers must check before iterating.
     */
    @JSONField(name = "bindings")
    private List<String> bindings;

    public List<String> getBindings() {
        return bindings;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBindings(List<String> bindings) {
        this.bindings = bindings;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }
}
