package com.android.business.entity.vehicles;

import java.io.Serializable;

/**
 * Removes a vehicle from watch groups.
 */
public class RemoveVehicleParam implements Serializable {
    public String vehicleId;

    public java.util.List<String> groupIds = new java.util.ArrayList<>();
}
