/*
 * Verify result bound from JSON by fastjson: the payment environment and the order's ext data.
 */
package com.ixtania.gamesdk.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayResult implements Serializable {
    @JSONField(name = "environment")
    private int environment;
    @JSONField(name = "ext_data")
    private String extData;

    public int getEnvironment() {
        return environment;
    }

    public String getExtData() {
        return extData;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
