/*
 * Stand-in for the IronSource LevelPlay SDK (com.ironsource.sdk:mediationsdk), not the real library: what one shown ad earned.
 */
package com.ironsource.mediationsdk.impressionData;

public final class ImpressionData {
    private final String adUnit;
    private final String adNetwork;
    private final String instanceName;
    private final Double revenue;

    public ImpressionData(String adUnit, String adNetwork, String instanceName, Double revenue) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceName = instanceName;
        this.revenue = revenue;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public Double getRevenue() {
        return revenue;
    }
}
