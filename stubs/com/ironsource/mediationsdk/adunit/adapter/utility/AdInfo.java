/*
 * Stand-in for the IronSource LevelPlay SDK (com.ironsource.sdk:mediationsdk), not the real library: the ad a callback is about.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
    public final String adUnit;
    public final String adNetwork;
    public final String instanceName;
    public final double revenue;

    public AdInfo(String adUnit, String adNetwork, String instanceName, double revenue) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return "AdInfo{adUnit=" + adUnit + ", adNetwork=" + adNetwork + ", instanceName=" + instanceName + ", revenue=" + revenue + "}";
    }
}
