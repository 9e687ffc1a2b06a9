package com.android.business.entity;

/**
 * The power state of a battery (4G low-power) device: its code, the battery level in percent and whether it is charging (1).
 */
public class EnergyInfo implements java.io.Serializable {
    private String deviceCode;
    private int electricity;
    private int chargeStatus;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public EnergyInfo() {
    }

    public EnergyInfo(String deviceCode, int electricity, int chargeStatus) {
        this.deviceCode = deviceCode;
        this.electricity = electricity;
        this.chargeStatus = chargeStatus;
    }
}
