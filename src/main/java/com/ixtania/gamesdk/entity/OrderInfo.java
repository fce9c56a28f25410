/*
 * The game's order: its own order id, the store product id and ext data passed back after payment.
 */
package com.ixtania.gamesdk.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String cpOrderId;
    private String productId;
    private String extData;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getExtData() {
        return extData;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
