/*
 * Serializable holder that pairs a user id with the order ids, product id and purchase token of
 * one purchase. Its getters and setters are plain and do no validation, so any field may be null.
 */
package com.ixtania.gamesdk.entity;

import java.io.Serializable;

public class CacheOrder implements Serializable {
    /**
     * Changing this value makes CacheOrder instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -6004188782094338950L;

    private String uid;
    private String cpOrderId;
    private String orderId;
    private String gOrderId;
    private String productId;
    private String purchaseToken;

    public CacheOrder() {
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getUid() {
        return uid;
    }

    public String getgOrderId() {
        return gOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setgOrderId(String gOrderId) {
        this.gOrderId = gOrderId;
    }

    /**
     * All six arguments are Strings, so a swapped pair compiles silently. The order is uid,
     * cpOrderId, orderId, gOrderId, productId, purchaseToken.
     */
    public CacheOrder(String uid, String cpOrderId, String orderId, String gOrderId, String productId, String purchaseToken) {
        this.uid = uid;
        this.cpOrderId = cpOrderId;
        this.orderId = orderId;
        this.gOrderId = gOrderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
