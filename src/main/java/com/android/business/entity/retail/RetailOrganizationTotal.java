/*
 * Holds flow, area and shop totals for an organization as public int fields with getters and
 * setters; each total is 0 until set.
 */
package com.android.business.entity.retail;

public class RetailOrganizationTotal {
    public int totalFlow;//客流
    public int totalArea;
    public int totalShop;

    public int getTotalArea() {
        return totalArea;
    }

    public int getTotalFlow() {
        return totalFlow;
    }

    public int getTotalShop() {
        return totalShop;
    }

    public void setTotalArea(int totalArea) {
        this.totalArea = totalArea;
    }

    public void setTotalFlow(int totalFlow) {
        this.totalFlow = totalFlow;
    }

    public void setTotalShop(int totalShop) {
        this.totalShop = totalShop;
    }
}
